/*
 * Full-screen screen that shows a promotion banner and loads a JSON array of apps over HTTP with
 * Volley. The request is built in onCreate from the apps_url string resource. Its success listener
 * is handed this activity, and failures go to a separate error listener. The menu button opens
 * MainMenuActivity, and the rate button builds a rating dialog whose submit button is wired to
 * RateSubmitListener. The back key is swallowed, and the Volley queue created in onCreate is
 * stopped in onDestroy.
 */
package com.zendatia.fungame.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zendatia.fungame.R;
import com.zendatia.fungame.p.BannerPromote;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import promotion.DefaultBannerListener;
import applist.AppListErrorListener;
import rating.RateSubmitListener;
import applist.AppListResponseListener;

import applist.AppsAdapter;

import java.util.ArrayList;

public class mr extends Activity {
    public ArrayList appList;
    public AppsAdapter appsAdapter;
    public RecyclerView appsRecyclerView;
    public ImageView menuButton;
    public ImageView rateButton;
    public RequestQueue queue;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mr_);
        // The full-screen flag is applied after the layout is set, so this window hides the status
        // bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appsRecyclerView = (RecyclerView) findViewById(R.id.downAppsList);
        BannerPromote banner = (BannerPromote) findViewById(R.id.banner_view);

        // Set banner listener
        BannerPromote.OnBannerListener listener = new DefaultBannerListener();
        banner.setOnBannerListener(listener);

        appList =new ArrayList();
        queue = Volley.newRequestQueue(this);
        String connUrl = getString(R.string.apps_url);
        // This is a GET with a null body. A parsed array goes to AppListResponseListener, which
        // gets this activity, and network or parse errors go to AppListErrorListener.
        JsonArrayRequest arr = new JsonArrayRequest(Request.Method.GET, connUrl, null, new AppListResponseListener(this), new AppListErrorListener());
        // Adding to the queue starts the request; each onCreate builds its own queue, and
        // onDestroy stops it.
        queue.add(arr);


        menuButton = (ImageView) findViewById(R.id.menu);
        rateButton = (ImageView) findViewById(R.id.rate);
        Dialog rateDialog = new Dialog(mr.this);

        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens a new MainMenuActivity instead of returning to one, since the back key is blocked on
                // both screens.
                startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
            }
        });


        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap builds a fresh dialog with the no-title full-screen theme and a
                // transparent window background, so only the rateusdialog layout's own drawing
                // shows.
                final Dialog dialog = new Dialog(mr.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Touches outside the dialog don't close it. The later text and the close icon
                // below dismiss it, and the submit button hands it to RateSubmitListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.rateusdialog);
                final AppCompatButton submit = (AppCompatButton) dialog.findViewById(R.id.submit);
                final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
                TextView tvLater = dialog.findViewById(R.id.tvLater);
                AppCompatImageView iv_close = dialog.findViewById(R.id.ivClose);
                tvLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Inside this anonymous listener, this is the click listener, not the activity.
                // The rating bar and the dialog are passed along with it.
                submit.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));

                dialog.show();
            }
        });



    }
    @Override
    public final void onBackPressed() {

            super.onBackPressed();

    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key event returns true without calling super, so Activity's default key handling
        // never sees it. Every other key code goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // queue is only assigned in onCreate, so this relies on onCreate having run first.
        queue.stop();
    }
}
