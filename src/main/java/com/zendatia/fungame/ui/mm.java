package com.zendatia.fungame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendatia.fungame.R;
import com.zendatia.fungame.p.BannerPromote;
import com.google.android.play.core.review.ReviewInfo;

import d.DefaultRateListener;

import e3.g_2;
import e3.p_2;
import e3.q_2;

import f.ReviewRequestListener;
import f.RateSubmitListener;

import i.InstallPrompt;

import m1.DefaultBannerListener;

import o3.d_2;
import o3.o;

/**
 * Start screen that wires the banner, the install prompt and two review requests, plus the play,
 * more-apps, share and rate buttons.
 */
public class mm extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public InstallPrompt installPrompt;
    public ImageView moreAppsButton, playButton, rateButton, shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; passing it as both value and mask
        // changes only that bit.
        getWindow().setFlags(1024, 1024);
        Dialog rateDialog = new Dialog(mm.this);
        BannerPromote banner = (BannerPromote) findViewById(R.id.banner_view);
        BannerPromote.OnBannerListener listener = new DefaultBannerListener();
        banner.setOnBannerListener(listener);

        installPrompt = new InstallPrompt(this);
        installPrompt.init();
        installPrompt.setThemeColor("#FF5252");
        installPrompt.setMaxProgress(5);
        installPrompt.setTitle("Install");
        installPrompt.setSpeed(10);
        installPrompt.setListener(new DefaultRateListener());

        // Create the shared component once, from the application context if available
        q_2 component;
        // Locking on the class keeps two activities from each building the shared component; every
        // later caller reuses p_2.c.
        synchronized (p_2.class) {
            if (p_2.c == null) {
                Context applicationContext = getApplicationContext();
                // p_2.c is static, so building it from the activity would keep this activity
                // referenced after it is destroyed; the activity is used only when no application
                // context exists.
                g_2 config = new g_2(applicationContext == null ? this : applicationContext);
                p_2.c = new q_2(config);
            }
            component = p_2.c;
        }
        e3.b_2 presenter = component.c.a();
        o requestFlowTask = presenter.a();

        ReviewRequestListener rateListener = new ReviewRequestListener(this, presenter);
        requestFlowTask.c(d_2.a, rateListener);
        // The prompt is shown only if isReady() is true at this point; onCreate does not check
        // again later.
        if (installPrompt.isReady()) installPrompt.show();


        playButton = (ImageView) findViewById(R.id.playbtn);
        moreAppsButton = (ImageView) findViewById(R.id.moreapps);

        rateButton = (ImageView) findViewById(R.id.rate);


        shareButton = (ImageView) findViewById(R.id.share);

        // A second review request, separate from the presenter path above; SilentVoidCallback
        // ignores the result of the flow it launches.
        m3.d_2 manager = m3.a_2.a(this);
        o request = manager.b();
        request.b(new o3.a_2<ReviewInfo>() {
            @Override
            public void a(@NonNull o task) {
                if (task.h()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = (ReviewInfo) task.g();
                    o flow = manager.a(mm.this, reviewInfo);
                    flow.b(new SilentVoidCallback());

                } else {
                    // There was some problem, log or handle the error code.
                    task.f().getMessage();
                }
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), mrfragm.class));
                // Start Fragment Activity
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                x4.ActivityNavigator.INSTANCE.navigateTo(mm.this, MainMenuActivity2.class);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The promotional sentence goes in the subject; the body holds only the game
                // title.
                String shareBody = "Alphabet Lore Transform";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "Hey Check out this awesome Alphabet Lore Transform Game");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap builds a fresh dialog, so listeners never carry over between openings.
                final Dialog dialog = new Dialog(mm.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Taps outside do not close it; Later and the close icon each dismiss it
                // explicitly.
                dialog.setCanceledOnTouchOutside(false);
                // Replaces the theme's black background so only the rateusdialog layout shows.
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
                // Here this is the anonymous click listener, not mm; the submit listener also
                // receives the rating bar and the dialog.
                submit.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));

                dialog.show();
            }
        });
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never passed to super, so this screen cannot be left with the back
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
