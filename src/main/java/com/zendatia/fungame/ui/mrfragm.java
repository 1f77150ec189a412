/*
 * Full-screen host screen that shows a promotion banner and the same menu and rate buttons as mr.
 * It then works out two storage folders by Android version, creates them if absent and stores them
 * in static fields. Because the fields are static, any code in the process can read them after
 * this onCreate runs. Finally it fills a ViewPager with a single AppsFragment. The back key is
 * swallowed here as well.
 */
package com.zendatia.fungame.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zendatia.fungame.R;
import com.zendatia.fungame.p.BannerPromote;
import promotion.DefaultBannerListener;

import rating.RateSubmitListener;

import applist.AppsFragment;

import java.io.File;
import java.util.ArrayList;

public class mrfragm extends AppCompatActivity {
    /**
     * This field is static, so it is shared across instances and reassigned each time onCreate
     * runs. It is null until then.
     */
    public static File appDir;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public static File gameDir;
    public ImageView menuButton;
    public ImageView rateButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        BannerPromote banner = (BannerPromote) findViewById(R.id.banner_view);

        // Set banner listener
        BannerPromote.OnBannerListener listener = new DefaultBannerListener();
        banner.setOnBannerListener(listener);


        menuButton = (ImageView) findViewById(R.id.menu);
        rateButton = (ImageView) findViewById(R.id.rate);
        Dialog rateDialog = new Dialog(mrfragm.this);

        // Each tap starts a new MainMenuActivity rather than returning to one.
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
            }
        });

        // The rating dialog is built the same way as in mr. It is full-screen with no title and a
        // transparent background, can't be closed by an outside touch, and is dismissed by the
        // later text or the close icon.
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mrfragm.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                // Here too, this is the anonymous click listener rather than the activity.
                submit.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));

                dialog.show();
            }
        });

        // The branch depends on the SDK level. At SDK 30 or higher with an app_name of "Demo",
        // gameDir becomes the public Documents folder plus "/Demo". At SDK 29 or lower, it is the
        // fixed games path under the external storage root.
        if (Build.VERSION.SDK_INT >= 30){
            // Way to access new Android Storage Directory
            gameDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else{
            // Way to access old Android Directory
            gameDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
        }
        // mkdirs also creates any missing parent folders. Its boolean result is not kept, so code
        // reading gameDir later cannot take the folder's existence for granted.
        if(!gameDir.exists()) {
            gameDir.mkdirs();

        }


        // At SDK 30 and up this builds the same path as gameDir, so both fields name one folder.
        // Below 30, appDir is a folder named after app_name at the external storage root.
        if (Build.VERSION.SDK_INT >= 30){
            // Way to access new Android Directory
            appDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else{
            // Way to access old storage directory
            appDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        if(!appDir.exists()) {
            appDir.mkdirs();
        }
        // The list is filled before setAdapter because ViewPager reads getCount when the adapter
        // is attached. Adding fragments later would also need notifyDataSetChanged.
        fragments.add(new AppsFragment());
        // initialize view pager to get data to it for first time
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position runs from 0 to getCount() minus 1. With one fragment in the list, only
                // 0 is requested.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });


    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key event is consumed by returning true without calling super. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
