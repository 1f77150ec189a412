/*
 * Dismisses the dialog passed to its constructor; the second screen sets it on the rating dialog's
 * close icon.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class SecondVideoCloseListener implements View.OnClickListener
{
	public final Dialog dialog;
	
	public SecondVideoCloseListener(Dialog d)
	{
		dialog = d;
	}
	
	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
