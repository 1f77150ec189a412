/*
 * Builds the start screen: a full-screen layout with a promotion banner and an install prompt, two
 * in-app review requests, and click handlers on four image buttons. The static reviewManager is
 * created at most once under a class lock and handed to ReviewRequestListener, which runs on the
 * main thread when its request completes. Play opens MainMenuActivity2 through ActivityNavigator,
 * more apps opens mrfragm, share sends a text chooser, and rate builds a full-screen dialog whose
 * submit is handled by RateSubmitListener. The back key is consumed, so it does not close this
 * screen.
 */
package com.zendatia.fungame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendatia.fungame.R;
import com.zendatia.fungame.p.BannerPromote;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import promotion.DefaultInstallListener;

import review.ReviewRequestListener;

import i.InstallPrompt;

import promotion.DefaultBannerListener;

import navigation.ActivityNavigator;

import rating.RateSubmitListener;

public class MainMenuActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The review manager shared by every start screen, built once from the application context.
     */
    public static ReviewManager reviewManager;
    /**
     * Configured completely in onCreate before isReady is asked, so a prompt that is ready shows
     * with these settings.
     */
    public InstallPrompt installPrompt;
    /**
     * Bound from layout mm_ in onCreate; they stay null until setContentView has run.
     */
    public ImageView moreAppsButton, playButton, rateButton, shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, or those lookups return null.
        setContentView(R.layout.mm_);
        // The same flag is passed as value and mask, so only the fullscreen bit of the window
        // flags changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Dialog rateDialog = new Dialog(MainMenuActivity.this);
        // The view with id banner_view in mm_ must be a BannerPromote, or this cast throws
        // ClassCastException.
        BannerPromote banner = (BannerPromote) findViewById(R.id.banner_view);
        BannerPromote.OnBannerListener listener = new DefaultBannerListener();
        banner.setOnBannerListener(listener);

        // The setters only store values on the prompt; with maxProgress 5 and speed 10 they are
        // passed as given.
        installPrompt = new InstallPrompt(this);
        installPrompt.init();
        installPrompt.setThemeColor("#FF5252");
        installPrompt.setMaxProgress(5);
        installPrompt.setTitle("Install");
        installPrompt.setSpeed(10);
        installPrompt.setListener(new DefaultInstallListener());

        // Create the shared component once, from the application context if available
        ReviewManager component;
        // Locking on the class keeps two activities from each building the shared component; every
        // later caller reuses reviewManager.
        synchronized (MainMenuActivity.class) {
            // Checked inside the lock, so a second activity entering after the first sees the
            // built manager and skips creation.
            if (reviewManager == null) {
                Context applicationContext = getApplicationContext();
                // reviewManager is static, so building it from the activity would keep this activity
                // referenced after it is destroyed; the activity is used only when no application
                // context exists.
                reviewManager = ReviewManagerFactory.create(applicationContext == null ? this : applicationContext);
            }
            component = reviewManager;
        }
        // The request is asynchronous; its result arrives later through the listener added below.
        Task<ReviewInfo> requestFlowTask = component.requestReviewFlow();

        ReviewRequestListener rateListener = new ReviewRequestListener(this, component);
        // MAIN_THREAD makes onComplete, and so launchReviewFlow, run on the UI thread that the
        // review flow is shown from.
        requestFlowTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, rateListener);
        // The prompt is shown only when it reports itself ready; otherwise nothing appears.
        if (installPrompt.isReady()) installPrompt.show();


        playButton = (ImageView) findViewById(R.id.playbtn);
        moreAppsButton = (ImageView) findViewById(R.id.moreapps);

        rateButton = (ImageView) findViewById(R.id.rate);


        shareButton = (ImageView) findViewById(R.id.share);

        // A second review request, separate from the shared manager path above; SilentVoidCallback
        // ignores the result of the flow it launches.
        ReviewManager manager = ReviewManagerFactory.create(this);
        // This manager is built from the activity and kept only by the anonymous listener, not
        // stored in the static field.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    // Both review requests in onCreate can succeed, so launchReviewFlow may be
                    // called twice for one start of the screen.
                    Task<Void> flow = manager.launchReviewFlow(MainMenuActivity.this, reviewInfo);
                    flow.addOnCompleteListener(new SilentVoidCallback());

                } else {
                    // There was some problem, log or handle the error code.
                    task.getException().getMessage();
                }
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The intent is built from the application context but started from this activity,
                // so mrfragm opens in the same task.
                startActivity(new Intent(getApplicationContext(), mrfragm.class));
                // Start Fragment Activity
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through the shared navigator, which starts MainMenuActivity2 with a plain
                // Intent from this activity.
                ActivityNavigator.navigator.launch(MainMenuActivity.this, MainMenuActivity2.class);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SEND with text/plain: the subject extra carries the invitation sentence
                // and the text extra the game's name; the chooser lets the user pick the app.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Alphabet Lore Transform";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "Hey Check out this awesome Alphabet Lore Transform Game");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new dialog is built on each tap; the fullscreen theme plus the transparent
                // window background leave only rateusdialog's own views visible.
                final Dialog dialog = new Dialog(MainMenuActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Outside touches do not close it, so it is left only through later, close or
                // submit.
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
                // Here this is the anonymous click listener, not MainMenuActivity; the submit listener also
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
        // Returning true without calling super swallows the back key, so the activity is not
        // finished by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
