/*
 * Builds a full-screen menu screen in which image buttons open other activities and a rate button
 * opens a custom rating dialog. All setup runs in onCreate. It inflates layout n_ and attaches a
 * DefaultBannerListener to the banner. It then looks up a menu button, twenty-six menu items and
 * the rate button, and starts the Play in-app review request. Each menu click sets slide
 * animations and then launches its target in one of two ways: a class passed to
 * ActivityNavigator.navigator.launch, or an explicit Intent passed to safeStartActivity. The rate
 * dialog is rebuilt on every tap, and its Later text and close icon close it through
 * TextDismissListener and IconDismissListener.
 */
package com.zendatia.fungame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import promotion.DefaultBannerListener;

import com.zendatia.fungame.R;
import com.zendatia.fungame.intro.FirstVideoActivity;
import com.zendatia.fungame.intro.SecondVideoActivity;
import com.zendatia.fungame.intro.ThirdVideoActivity;
import com.zendatia.fungame.intro.IntroVideoOneActivity;
import com.zendatia.fungame.intro.IntroVideoTwoActivity;
import com.zendatia.fungame.intro.IntroVideoThreeActivity;
import com.zendatia.fungame.intro.IntroOneActivity;
import com.zendatia.fungame.intro.IntroTwoActivity;
import com.zendatia.fungame.intro.IntroThreeActivity;
import com.zendatia.fungame.intro.FirstVideoActivity2;
import com.zendatia.fungame.intro.SecondVideoActivity2;
import com.zendatia.fungame.intro.ThirdVideoActivity2;
import com.zendatia.fungame.intro.FirstVideoActivity3;
import com.zendatia.fungame.intro.SecondVideoActivity3;
import com.zendatia.fungame.intro.ThirdVideoActivity3;
import com.zendatia.fungame.intro.VideoPageOneActivity;
import com.zendatia.fungame.intro.VideoPageTwoActivity;
import com.zendatia.fungame.intro.VideoPageThreeActivity;
import com.zendatia.fungame.intro.VideoIntroFirstActivity;
import com.zendatia.fungame.intro.VideoIntroSecondActivity;
import com.zendatia.fungame.intro.VideoIntroThirdActivity;
import com.zendatia.fungame.intro.FirstVideoActivity4;
import com.zendatia.fungame.intro.SecondVideoActivity4;
import com.zendatia.fungame.intro.ThirdVideoActivity4;
import com.zendatia.fungame.intro.FirstVideoActivity5;
import com.zendatia.fungame.intro.SecondVideoActivity5;
import com.zendatia.fungame.p.BannerPromote;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.safedk.android.utils.Logger;

import rating.RateSubmitListener;

import navigation.ActivityNavigator;

/**
 * The view fields are public and are assigned only inside onCreate, so they stay null until
 * onCreate has run.
 */
public class MainMenuActivity2 extends AppCompatActivity {
    public ImageView rateButton;
    /**
     * One field per menu image, menuItemA to menuItemZ, matching the ids a to z in layout n_;
     * onCreate gives each one a single click listener.
     */
    public ImageView menuItemA, menuItemB, menuItemC, menuItemD, menuItemE,
            menuItemF, menuItemG, menuItemH, menuItemI, menuItemJ,
            menuItemK, menuItemL, menuItemM, menuItemN, menuItemO,
            menuItemP, menuItemQ, menuItemR, menuItemS, menuItemT,
            menuItemU, menuItemV, menuItemW, menuItemX,menuItemY,menuItemZ;

    /**
     * onPause, onRestart and onResume only forward to the superclass; because they are final, a
     * subclass cannot change this lifecycle behaviour.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Order matters here: setContentView must run before any findViewById call, and each view
     * lookup must finish before its listener is attached further down.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_);
        // Passing FLAG_FULLSCREEN as both the value and the mask sets that one flag and leaves
        // every other window flag as it was.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cast needs R.id.banner_view to be a BannerPromote inside layout n_; a view of
        // another type throws ClassCastException, and a missing id returns null, which makes the
        // next line throw NullPointerException.
        BannerPromote banner_view = (BannerPromote) findViewById(R.id.banner_view);
        banner_view.setOnBannerListener(new DefaultBannerListener());
        rateButton = findViewById(R.id.rate);
        Dialog rateusDialog = new Dialog(this);
        menuButton = (ImageView) findViewById(R.id.menu);
        // If any of the ids a to z is missing from n_, findViewById returns null and the matching
        // setOnClickListener call below throws NullPointerException, which aborts onCreate.
        menuItemA = (ImageView) findViewById(R.id.a);
        menuItemB = (ImageView) findViewById(R.id.b);
        menuItemC = (ImageView) findViewById(R.id.c);
        menuItemD = (ImageView) findViewById(R.id.d);
        menuItemE = (ImageView) findViewById(R.id.e);
        menuItemF = (ImageView) findViewById(R.id.f);
        menuItemG = (ImageView) findViewById(R.id.g);
        menuItemH = (ImageView) findViewById(R.id.h);
        menuItemI = (ImageView) findViewById(R.id.i);
        menuItemJ = (ImageView) findViewById(R.id.j);
        menuItemK = (ImageView) findViewById(R.id.k);
        menuItemL = (ImageView) findViewById(R.id.l);
        menuItemM = (ImageView) findViewById(R.id.m);
        menuItemN = (ImageView) findViewById(R.id.n);
        menuItemO = (ImageView) findViewById(R.id.o);
        menuItemP = (ImageView) findViewById(R.id.p);
        menuItemQ = (ImageView) findViewById(R.id.q);
        menuItemR = (ImageView) findViewById(R.id.r);
        menuItemS = (ImageView) findViewById(R.id.s);
        menuItemT = (ImageView) findViewById(R.id.t);
        menuItemU = (ImageView) findViewById(R.id.u);
        menuItemV = (ImageView) findViewById(R.id.v);
        menuItemW = (ImageView) findViewById(R.id.w);
        menuItemX = (ImageView) findViewById(R.id.x);
        menuItemY= (ImageView)findViewById(R.id.y);
        menuItemZ=(ImageView)findViewById(R.id.z);
        SharedPreferences timerPrefs = getSharedPreferences("timer", MODE_PRIVATE);

        timerPrefs.edit();

        // Request the in-app review flow and launch it once the request succeeds.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The request is asynchronous and is made on each onCreate call; nothing in this class
        // records that a review was already requested.
        Task<ReviewInfo> request=reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(@NonNull Task<ReviewInfo> task) {
                // getResult is read only on success, because calling it on a failed task throws
                // instead of returning a ReviewInfo.
                if (task.isSuccessful()){
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    // launchReviewFlow takes an Activity, so the enclosing activity is passed
                    // rather than the application context; the Play service decides whether the
                    // review card actually appears.
                    Task<Void> flow = reviewManager.launchReviewFlow(MainMenuActivity2.this,reviewInfo);
                    // Completion of the launch task goes to SilentVoidCallbackAlt; the menu setup
                    // below does not wait for it and carries on at once.
                    flow.addOnCompleteListener(new SilentVoidCallbackAlt());
                }else{
                    task.getException().getMessage();
                }
            }
        });

        // Every handler below follows the same two steps: overridePendingTransition with
        // slide_in_left and slide_out_right, then a launch. The menu button hands MainMenuActivity
        // to the navigator.
        menuButton.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, MainMenuActivity.class);
        });
        // Items A, D, F, G, J, L, O, R, T, W and Z pass a class to
        // ActivityNavigator.navigator.launch, and the other fifteen build an Intent for
        // safeStartActivity. Targets come in runs of three: A to C FirstVideo, SecondVideo and
        // ThirdVideo; D to F IntroVideo; G to I Intro; J to L the set ending in 2; M to O the set
        // ending in 3.
        menuItemA.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, FirstVideoActivity.class);
        });
        menuItemB.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            // getApplicationContext only supplies the package for the explicit component. The
            // activity itself is the context that calls startActivity, so the new activity starts
            // in the current task without FLAG_ACTIVITY_NEW_TASK.
            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), SecondVideoActivity.class));

        });
        menuItemC.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), ThirdVideoActivity.class));

        });
        menuItemD.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, IntroVideoOneActivity.class);
        });
        menuItemE.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), IntroVideoTwoActivity.class));

        });
        menuItemF.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, IntroVideoThreeActivity.class);
        });
        menuItemG.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, IntroOneActivity.class);
        });
        menuItemH.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), IntroTwoActivity.class));
        });
        menuItemI.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), IntroThreeActivity.class));

        });
        menuItemJ.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, FirstVideoActivity2.class);
        });
        menuItemK.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), SecondVideoActivity2.class));

        });
        menuItemL.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, ThirdVideoActivity2.class);
        });
        menuItemM.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), FirstVideoActivity3.class));

        });
        menuItemN.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), SecondVideoActivity3.class));

        });
        menuItemO.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, ThirdVideoActivity3.class);
        });
        menuItemP.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            // P to R open the VideoPage activities and S to U the VideoIntro activities, again
            // mixing navigator and safeStartActivity launches within each run.
            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoPageOneActivity.class));

        });
        menuItemQ.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoPageTwoActivity.class));

        });
        menuItemR.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, VideoPageThreeActivity.class);
        });
        menuItemS.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoIntroFirstActivity.class));

        });
        menuItemT.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, VideoIntroSecondActivity.class);
        });
        menuItemU.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoIntroThirdActivity.class));

        });
        menuItemV.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            // V to X open the set ending in 4, and Y and Z open the two activities ending in 5.
            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), FirstVideoActivity4.class));

        });
        menuItemW.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, SecondVideoActivity4.class);
        });
        menuItemX.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), ThirdVideoActivity4.class));

        });
        menuItemY.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), FirstVideoActivity5.class));

        });
        // Z is the last item; the set ending in 5 has only First and Second activities, so no
        // third handler follows.
        menuItemZ.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, SecondVideoActivity5.class);
        });
        // A new Dialog is built on every tap instead of being reused, so its views and listeners
        // are bound again each time and nothing carries over between openings.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // The full-screen no-title theme, together with the transparent window background
                // set below, leaves only the backgrounds drawn by the rateusdialog layout visible.
                final Dialog dialog = new Dialog(MainMenuActivity2.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // requestWindowFeature has to be called before setContentView on the dialog;
                // Android throws if a window feature is requested after content has been set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancelable false, the back button and touches outside do not close the
                // dialog. The Later text and close icon dismiss it through their listeners, and
                // the submit listener is also handed the dialog.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.rateusdialog);
                // These lookups search the dialog's own content, so they must follow
                // setContentView, and the ids submit, ratingbar, tvLater and ivClose must exist in
                // rateusdialog, or the listener calls below throw NullPointerException.
                AppCompatButton submitBtn = (AppCompatButton) dialog.findViewById(R.id.submit);
                RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
                TextView tvLater = (TextView) dialog.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);

                tvLater.setOnClickListener(new TextDismissListener(dialog));
                ivClose.setOnClickListener(new IconDismissListener(dialog));
                // Here this refers to the anonymous View.OnClickListener, not the activity;
                // RateSubmitListener receives it together with the rating bar and the dialog.
                submitBtn.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));
                // show is the last step, so every control already has its listener before the user
                // can tap anything.
                dialog.show();
            }
        });
    }

    /**
     * Declared after onCreate but assigned near its start; field order in a Java class has no
     * effect on when onCreate can use it.
     */
    public ImageView menuButton;

    // Logs the start call for SafeDK and starts the activity unless the intent is null.
    private static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line above is written on every call, even when the intent is null and nothing
        // starts; in this class every caller passes a freshly built Intent, so this branch is not
        // reached from here.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
