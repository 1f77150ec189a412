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
 * Main menu screen. It wires each menu image to the screen it opens, asks for the in-app review on
 * start, and shows a rating dialog from the rate button.
 */
public class MainMenuActivity2 extends AppCompatActivity {
    public ImageView rateButton;
    public ImageView menuItemOne, menuItemTwo, menuItemThree, menuItemFour, menuItemFive,
            menuItemSix, menuItemSeven, menuItemEight, menuItemNine, menuItemTen,
            menuItemEleven, menuItemTwelve, menuItemThirteen, menuItemFourteen, menuItemFifteen,
            menuItemSixteen, menuItemSeventeen, menuItemEighteen, menuItemNineteen, menuItemTwenty,
            menuItemTwentyOne, menuItemTwentyTwo, menuItemTwentyThree, menuItemTwentyFour,menuItemTwentySix,menuItemTwentySeven;

    /**
     * These lifecycle overrides are final and only defer to the base class, so subclasses cannot
     * hook pause, restart or resume.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout n_ must hold every id looked up below with the cast type. A missing id gives null
        // and the later setOnClickListener throws; a wrong type throws ClassCastException at the
        // cast.
        setContentView(R.layout.n_);
        // Flag and mask are the same value, so only the full-screen bit changes and other window
        // flags stay as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BannerPromote banner_view = (BannerPromote) findViewById(R.id.banner_view);
        banner_view.setOnBannerListener(new DefaultBannerListener());
        rateButton = findViewById(R.id.rate);
        Dialog rateusDialog = new Dialog(this);
        // menuButton is declared below onCreate; field scope covers the whole class, so this
        // assignment compiles.
        menuButton = (ImageView) findViewById(R.id.menu);
        menuItemOne = (ImageView) findViewById(R.id.a);
        menuItemTwo = (ImageView) findViewById(R.id.b);
        menuItemThree = (ImageView) findViewById(R.id.c);
        menuItemFour = (ImageView) findViewById(R.id.d);
        menuItemFive = (ImageView) findViewById(R.id.e);
        menuItemSix = (ImageView) findViewById(R.id.f);
        menuItemSeven = (ImageView) findViewById(R.id.g);
        menuItemEight = (ImageView) findViewById(R.id.h);
        menuItemNine = (ImageView) findViewById(R.id.i);
        menuItemTen = (ImageView) findViewById(R.id.j);
        menuItemEleven = (ImageView) findViewById(R.id.k);
        menuItemTwelve = (ImageView) findViewById(R.id.l);
        menuItemThirteen = (ImageView) findViewById(R.id.m);
        menuItemFourteen = (ImageView) findViewById(R.id.n);
        menuItemFifteen = (ImageView) findViewById(R.id.o);
        menuItemSixteen = (ImageView) findViewById(R.id.p);
        menuItemSeventeen = (ImageView) findViewById(R.id.q);
        menuItemEighteen = (ImageView) findViewById(R.id.r);
        menuItemNineteen = (ImageView) findViewById(R.id.s);
        menuItemTwenty = (ImageView) findViewById(R.id.t);
        menuItemTwentyOne = (ImageView) findViewById(R.id.u);
        menuItemTwentyTwo = (ImageView) findViewById(R.id.v);
        menuItemTwentyThree = (ImageView) findViewById(R.id.w);
        menuItemTwentyFour = (ImageView) findViewById(R.id.x);
        // Ids y and z feed menuItemTwentySix and menuItemTwentySeven, so field names and id
        // letters stop lining up one to one after x.
        menuItemTwentySix= (ImageView)findViewById(R.id.y);
        menuItemTwentySeven=(ImageView)findViewById(R.id.z);
        // The "timer" file is opened in private mode, so only this app's own uid can read it.
        SharedPreferences prefss3 = getSharedPreferences("timer", MODE_PRIVATE);

        prefss3.edit();

        // Request the in-app review flow and launch it once the request succeeds.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request=reviewManager.requestReviewFlow();
        // The callback runs after onCreate has returned, so it reaches the activity through
        // MainMenuActivity2.this.
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()){
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    // reviewManager is a local captured by the anonymous class, so it must stay
                    // effectively final.
                    Task<Void> flow = reviewManager.launchReviewFlow(MainMenuActivity2.this,reviewInfo);
                    flow.addOnCompleteListener(new SilentVoidCallbackAlt());
                }else{
                    task.getException().getMessage();
                }
            }
        });

        // Every handler below sets the slide transition and then opens its target. Some items go
        // through ActivityNavigator.navigator and others through safeStartActivity; the choice is
        // made per item.
        menuButton.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, MainMenuActivity.class);
        });
        menuItemOne.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, FirstVideoActivity.class);
        });
        menuItemTwo.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            // The intent is built from the application context but started from the activity, so
            // no new-task flag is needed.
            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), SecondVideoActivity.class));

        });
        menuItemThree.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), ThirdVideoActivity.class));

        });
        menuItemFour.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, IntroVideoOneActivity.class);
        });
        menuItemFive.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), IntroVideoTwoActivity.class));

        });
        menuItemSix.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, IntroVideoThreeActivity.class);
        });
        menuItemSeven.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, IntroOneActivity.class);
        });
        menuItemEight.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), IntroTwoActivity.class));
        });
        menuItemNine.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), IntroThreeActivity.class));

        });
        menuItemTen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, FirstVideoActivity2.class);
        });
        menuItemEleven.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), SecondVideoActivity2.class));

        });
        menuItemTwelve.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, ThirdVideoActivity2.class);
        });
        menuItemThirteen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), FirstVideoActivity3.class));

        });
        menuItemFourteen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), SecondVideoActivity3.class));

        });
        menuItemFifteen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            ActivityNavigator.navigator.launch(MainMenuActivity2.this, ThirdVideoActivity3.class);
        });
        menuItemSixteen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoPageOneActivity.class));

        });
        menuItemSeventeen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoPageTwoActivity.class));

        });
        menuItemEighteen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, VideoPageThreeActivity.class);
        });
        menuItemNineteen.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoIntroFirstActivity.class));

        });
        menuItemTwenty.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, VideoIntroSecondActivity.class);
        });
        menuItemTwentyOne.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), VideoIntroThirdActivity.class));

        });
        menuItemTwentyTwo.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), FirstVideoActivity4.class));

        });
        menuItemTwentyThree.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, SecondVideoActivity4.class);
        });
        menuItemTwentyFour.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), ThirdVideoActivity4.class));

        });
        menuItemTwentySix.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            safeStartActivity(MainMenuActivity2.this, new Intent(getApplicationContext(), FirstVideoActivity5.class));

        });
        menuItemTwentySeven.setOnClickListener(v -> {
            MainMenuActivity2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ActivityNavigator.navigator.launch(MainMenuActivity2.this, SecondVideoActivity5.class);
        });
        // Each click builds a fresh dialog; none is kept or reused between clicks.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                final Dialog dialog = new Dialog(MainMenuActivity2.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // requestWindowFeature must run before setContentView, or the framework throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancel turned off, back presses and outside touches do nothing. Only the
                // handlers attached below react to input.
                dialog.setCancelable(false);
                // A transparent window background lets the layout's own shapes show over the
                // full-screen theme.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.rateusdialog);
                // Looked up on the dialog, not the activity, because these ids live in
                // rateusdialog.
                AppCompatButton SubmitButon = (AppCompatButton) dialog.findViewById(R.id.submit);
                RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
                TextView tvLater = (TextView) dialog.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);

                tvLater.setOnClickListener(new TextDismissListener(dialog));
                ivClose.setOnClickListener(new IconDismissListener(dialog));
                // Inside this anonymous class, this is the View.OnClickListener, not the activity,
                // and that listener is what RateSubmitListener receives.
                SubmitButon.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));
                dialog.show();
            }
        });
    }

    public ImageView menuButton;

    // Logs the start call for SafeDK and starts the activity unless the intent is null.
    private static void safeStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so a null intent still logs even though
        // nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Callers pass the activity as context, so this start needs no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }
}
