/*
 * Runs a spelling game screen: for each word in the list named by the "ListName" intent extra, it
 * loads the word's picture from the app's assets, shows one dash slot per letter, and lets the
 * child build the answer from letter keys, a dash key, backspace and erase. Each tap appends to
 * curAns and increments curSize. Once curSize reaches ansSize, a check posted 1000 ms later, or an
 * extra tap, calls correct() or wrong(), and the judged flag stops a second verdict on the same
 * full answer. correct() moves on through next(), and wrong() clears the entry. Unless ads were
 * bought, onCreate also sets up banner, interstitial and Unity ads from Remote Config IDs.
 * onResume and onPause start and stop the Serv service.
 */
package com.obvotra.fal.kidsspelling;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvotra.fal.kidsspelling.Database.DatabaseHandler;
import com.obvotra.fal.kidsspelling.Models.Imageitem;
import com.obvotra.fal.kidsspelling.Utils.MyPref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click listener for every key and button wired in init(), and as the Unity Ads
 * listener passed to UnityAds.initialize; the Unity callbacks take no action.
 */
public class AlphabateActivity extends AppCompatActivity implements View.OnClickListener , IUnityAdsListener {


    /**
     * Set up in onCreate, stopped in onPause and shut down in onDestroy; used to speak tapped
     * letters, the entered word on success and the target word from the speak button.
     */
    private TextToSpeech textToSpeech;
    /**
     * Index of the current word in modelArrayList, starting at 0. next() can move it to
     * modelArrayList.size(), one past the last word, where bindData does nothing.
     */
    private int position =0 ;

    private static final String TAG = "AlphabateActivity";
    /**
     * mp plays on next, prev, help and Menu taps, mpMetal on a correct answer and mpSpacy on a
     * wrong one; each is created once in onCreate from a raw resource.
     */
    private MediaPlayer mp, mpMetal, mpSpacy;
    private TextView tvAns;
    private ImageView imageView, imgnext, ivprev, ivhelp, imgeraser, iv_speak;
    private ImageView iv_A, iv_B, iv_C, iv_D, iv_E, iv_F, iv_G, iv_H, iv_I, iv_J, iv_K, iv_L, iv_M, iv_N, iv_O, iv_P, iv_Q, iv_R, iv_S, iv_T, iv_U, iv_V, iv_W, iv_X, iv_Y, iv_Z;
    private ImageView iv_dash1, iv_dash2, iv_dash3, iv_dash4, iv_dash5, iv_dash6, iv_dash7, iv_dash8, iv_dash9, iv_dash10, iv_dash11, iv_dash12, iv_dash13;
    /**
     * ansSize is the letter count of the current word, set by bindData; curSize counts characters
     * appended to curAns. Every path tests ansSize == curSize to decide that the answer is full,
     * so any change to curAns must also update curSize.
     */
    private int ansSize, curSize = 0;
    /**
     * ans is the target spelling from the current item's getFullName(); curAns is the entry so
     * far. They are compared with equals, and the keys only ever append uppercase letters or "-",
     * so each character of ans must be one of those to be matched.
     */
    private String ans = "", curAns = "";
    // True once the full answer has been judged, so a later tap or the posted check does not
    // judge it again. Set back to false each time the answer becomes full.
    private boolean judged;
    private LinearLayout llDash;
    private ImageView iv_Menu, iv_Back, iv_Dash;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private MyPref myPref;

    /**
     * Set in onCreate: first from getWritableDatabase(), then replaced by openDatabase() after
     * createDatabase(); if that throws IOException, the writable handle stays in db and is used
     * for the word query.
     */
    DatabaseHandler dbhandler;
    SQLiteDatabase db;

    /**
     * Words for this screen in play order, loaded once in onCreate; position indexes into it and
     * bindData reads name, image and full name from each item.
     */
    ArrayList<Imageitem> modelArrayList;


    /**
     * These are Remote Config keys, not the ad IDs themselves; onCreate looks each one up with
     * getString.
     */
    private static final String APP_ID = "Kids_Learn_Spelling_App_Id";
    private static final String INTER_ID ="Interstitial_Kids_Learn_Spelling_Easy_Spell_Words";
    private static final String BANNER_ID = "Banner_Kids_Learn_Spelling_Easy_Spell_Words";
    private static final String REWARD_ID = "Reward_Kids_Learn_Spelling_Easy_Spell_Words";
    private static final String UNITY_ID = "Unity_ID_KidsSpell";

    InterstitialAd mInterstitialAd;
    AdView adView;
    /**
     * Ad unit and app IDs read from Remote Config in onCreate; UnityID is read only when ads have
     * not been bought.
     */
    String BannerID, InterID , RewardID ,AppID , UnityID;
    /**
     * Reassigned twice in onCreate; the interstitial's request is the one left here, and
     * showInterstitial passes it to loadAd again.
     */
    AdRequest adRequest;
    AudioManager audioManager;
    LinearLayout linearLayout;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_);
        myPref = new MyPref(this);
        // Must run before the getString reads below, because it assigns mFirebaseRemoteConfig and
        // sets the defaults those reads fall back on.
        fetchRemoteConfig();

        // fetch() in fetchRemoteConfig is asynchronous, so these reads see the config active right
        // now (or the R.xml.keyvalue defaults), not the result of the fetch just started.
        this.BannerID = mFirebaseRemoteConfig.getString(BANNER_ID);
        this.InterID = mFirebaseRemoteConfig.getString(INTER_ID);
        this.RewardID = mFirebaseRemoteConfig.getString(REWARD_ID);
        this.AppID = mFirebaseRemoteConfig.getString(APP_ID);

        linearLayout = findViewById(R.id.Ad_linear);
        // When getAdsBuy() is true no ad objects are created, so mInterstitialAd, adView and
        // UnityID stay null.
        if(myPref.getAdsBuy()==false){
            MobileAds.initialize(AlphabateActivity.this, AppID);
            adView = new AdView(this);
            // Initialising Unity Ads also registers this activity as its listener, which is why
            // the class implements IUnityAdsListener.
            UnityID = mFirebaseRemoteConfig.getString(UNITY_ID);
            UnityAds.initialize(AlphabateActivity.this, UnityID, this);
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(BannerID);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner is created in code and appended to the Ad_linear container instead of
            // being declared in the layout; the listener set next does nothing in any callback.
            linearLayout.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }
                @Override
                public void onAdFailedToLoad(int i) {

                }
                @Override
                public void onAdOpened() {

                }
                @Override
                public void onAdLeftApplication() {

                }
                @Override
                public void onAdClosed() {

                }
            });

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(InterID);
            adRequest = new AdRequest.Builder().build();
            // Loaded here so it can be ready when the last word is reached; next() only shows it
            // if isLoaded() is true by then.
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {}
                @Override
                public void onAdFailedToLoad(int i) {}
                @Override
                public void onAdOpened() {}
                @Override
                public void onAdLeftApplication() {}
                @Override
                public void onAdClosed() {
                    // Closing the interstitial ends this screen. next() shows it only on the last
                    // word, so this is how the game exits after the final word when an ad was
                    // ready.
                    finish();
                }
            });
        }


        /**
         * Database Handler.
         */
        dbhandler = new DatabaseHandler(this);
        db = dbhandler.getWritableDatabase();
        // On IOException only the stack trace is printed and db keeps the handle from
        // getWritableDatabase().
        try {
            dbhandler.createDatabase();
            db = dbhandler.openDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Created with the application context; the language is set to UK English only when
        // initialisation does not report ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });

        mp = MediaPlayer.create(this, R.raw.woodel);
        mpMetal = MediaPlayer.create(this, R.raw.metal);
        mpSpacy = MediaPlayer.create(this, R.raw.spacy);

        // init() must run before bindData, which writes to imageView, tvAns, llDash and the dash
        // views that init() looks up.
        init();

        // A missing extra gives null, which is passed straight to getImageList.
        String listName = getIntent().getStringExtra("ListName");

        modelArrayList = dbhandler.getImageList(db, listName);

        // Shows the first word, since position starts at 0.
        bindData(position);

    }

    /**
     * Looks up every view and makes this activity the click listener of the 26 letter keys, next,
     * prev, help, eraser, speak, Back, Menu and Dash; the dash slot views and tvAns get no
     * listener.
     */
    private void init() {

        imageView = findViewById(R.id.iv_frame);
        iv_A = findViewById(R.id.iv_A);
        iv_B = findViewById(R.id.iv_B);
        iv_C = findViewById(R.id.iv_C);
        iv_D = findViewById(R.id.iv_D);
        iv_E = findViewById(R.id.iv_E);
        iv_F = findViewById(R.id.iv_F);
        iv_G = findViewById(R.id.iv_G);
        iv_H = findViewById(R.id.iv_H);
        iv_I = findViewById(R.id.iv_I);
        iv_J = findViewById(R.id.iv_J);
        iv_K = findViewById(R.id.iv_K);
        iv_L = findViewById(R.id.iv_L);
        iv_M = findViewById(R.id.iv_M);
        iv_N = findViewById(R.id.iv_N);
        iv_O = findViewById(R.id.iv_O);
        iv_P = findViewById(R.id.iv_P);
        iv_Q = findViewById(R.id.iv_Q);
        iv_R = findViewById(R.id.iv_R);
        iv_S = findViewById(R.id.iv_S);
        iv_T = findViewById(R.id.iv_T);
        iv_U = findViewById(R.id.iv_U);
        iv_V = findViewById(R.id.iv_V);
        iv_W = findViewById(R.id.iv_W);
        iv_X = findViewById(R.id.iv_X);
        iv_Y = findViewById(R.id.iv_Y);
        iv_Z = findViewById(R.id.iv_Z);

        imgnext = findViewById(R.id.iv_next);
        ivprev = findViewById(R.id.iv_prev);
        ivhelp = findViewById(R.id.iv_help);
        imgeraser = findViewById(R.id.iv_Eraser);
        iv_speak = findViewById(R.id.iv_speak);

        iv_Back = findViewById(R.id.iv_Back);
        iv_Menu = findViewById(R.id.iv_Menu);
        iv_Dash = findViewById(R.id.iv_Dash);

        iv_dash1 = findViewById(R.id.iv_dash1);
        iv_dash2 = findViewById(R.id.iv_dash2);
        iv_dash3 = findViewById(R.id.iv_dash3);
        iv_dash4 = findViewById(R.id.iv_dash4);
        iv_dash5 = findViewById(R.id.iv_dash5);
        iv_dash6 = findViewById(R.id.iv_dash6);
        iv_dash7 = findViewById(R.id.iv_dash7);
        iv_dash8 = findViewById(R.id.iv_dash8);
        iv_dash9 = findViewById(R.id.iv_dash9);
        iv_dash10 = findViewById(R.id.iv_dash10);
        iv_dash11 = findViewById(R.id.iv_dash11);
        iv_dash12 = findViewById(R.id.iv_dash12);
        iv_dash13 = findViewById(R.id.iv_dash13);

        tvAns = findViewById(R.id.tvAns);

        llDash = findViewById(R.id.llDash);

        imgnext.setOnClickListener(this);
        ivprev.setOnClickListener(this);
        ivhelp.setOnClickListener(this);
        imgeraser.setOnClickListener(this);
        iv_Back.setOnClickListener(this);
        iv_speak.setOnClickListener(this);
        iv_Menu.setOnClickListener(this);

        iv_A.setOnClickListener(this);
        iv_B.setOnClickListener(this);
        iv_C.setOnClickListener(this);
        iv_D.setOnClickListener(this);
        iv_E.setOnClickListener(this);
        iv_F.setOnClickListener(this);
        iv_G.setOnClickListener(this);
        iv_H.setOnClickListener(this);
        iv_I.setOnClickListener(this);
        iv_J.setOnClickListener(this);
        iv_K.setOnClickListener(this);
        iv_L.setOnClickListener(this);
        iv_M.setOnClickListener(this);
        iv_N.setOnClickListener(this);
        iv_O.setOnClickListener(this);
        iv_P.setOnClickListener(this);
        iv_Q.setOnClickListener(this);
        iv_R.setOnClickListener(this);
        iv_S.setOnClickListener(this);
        iv_T.setOnClickListener(this);
        iv_U.setOnClickListener(this);
        iv_V.setOnClickListener(this);
        iv_W.setOnClickListener(this);
        iv_X.setOnClickListener(this);
        iv_Y.setOnClickListener(this);
        iv_Z.setOnClickListener(this);

        iv_Dash.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_next:
                next();
                break;
            case R.id.iv_prev:
                prev();
                break;
            case R.id.iv_help:
                help();
                break;
            case R.id.iv_Eraser:
                erase();
                break;
            case R.id.iv_speak:
                // Speaks the target word rather than the entry, replacing any speech in progress.
                textToSpeech.speak(ans, TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.iv_A:
                logic(view, "A");
                break;
            case R.id.iv_B:
                logic(view, "B");
                break;
            case R.id.iv_C:
                logic(view, "C");
                break;
            case R.id.iv_D:
                logic(view, "D");
                break;
            case R.id.iv_E:
                logic(view, "E");
                break;
            case R.id.iv_F:
                logic(view, "F");
                break;
            case R.id.iv_G:
                logic(view, "G");
                break;
            case R.id.iv_H:
                logic(view, "H");
                break;
            case R.id.iv_I:
                logic(view, "I");
                break;
            case R.id.iv_J:
                logic(view, "J");
                break;
            case R.id.iv_K:
                logic(view, "K");
                break;
            case R.id.iv_L:
                logic(view, "L");
                break;
            case R.id.iv_M:
                logic(view, "M");
                break;
            case R.id.iv_N:
                logic(view, "N");
                break;
            case R.id.iv_O:
                logic(view, "O");
                break;
            case R.id.iv_P:
                logic(view, "P");
                break;
            case R.id.iv_Q:
                logic(view, "Q");
                break;
            case R.id.iv_R:
                logic(view, "R");
                break;
            case R.id.iv_S:
                logic(view, "S");
                break;
            case R.id.iv_T:
                logic(view, "T");
                break;
            case R.id.iv_U:
                logic(view, "U");
                break;
            case R.id.iv_V:
                logic(view, "V");
                break;
            case R.id.iv_W:
                logic(view, "W");
                break;
            case R.id.iv_X:
                logic(view, "X");
                break;
            case R.id.iv_Y:
                logic(view, "Y");
                break;
            case R.id.iv_Z:
                logic(view, "Z");
                break;

            case R.id.iv_Menu:
                // Plays the click sound, opens MainActivity and closes this screen without showing
                // an ad.
                mp.start();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.iv_Back:
                // back() already updates curAns and curSize, and assigning its result to curAns
                // keeps the same value. Example: curAns "CA" with curSize 2 becomes "C" with 1. If
                // this runs within 1000 ms of the answer becoming full, the check posted earlier
                // still runs and judges the shortened curAns.
                if (curAns.length() > 0) {
                    curAns = back(curAns);
                    tvAns.setText(curAns);
                }
                break;
            case R.id.iv_Dash:
                // Blinks the dash key the same way logic() blinks letter keys.
                final Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink_btn);
                view.startAnimation(animation);

                // The word is already full, so this tap checks it instead of adding a dash, unless
                // it has been judged already. On success the next word comes after 2000 ms, longer
                // than the 1000 ms used in correct().
                if (ansSize == curSize) {
                    if (judged) break;
                    if (ans.equals(curAns)) {
                            judged = true;

                            Toast.makeText(AlphabateActivity.this, "correct : " + curAns, Toast.LENGTH_SHORT).show();

                            tvAns.setTextColor(Color.GREEN);

                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    next();
                                }
                            };

                            handler.postDelayed(r, 2000);


                    } else {
                        wrong();
                    }
                } else {
                    // A dash fills one position like a letter, and the equals check only matches
                    // it where ans itself has "-".
                    curAns += "-";
                    tvAns.setText(curAns);
                    curSize++;
                    // Same completion step as add(): judged is cleared for the new full answer,
                    // and the verdict runs 1000 ms later against whatever curAns holds then.
                    if (ansSize == curSize) {
                        judged = false;
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                if (ans.equals(curAns)) {
                                    correct();
                                } else {
                                    wrong();
                                }
                            }
                        };

                        handler.postDelayed(r, 1000);
                    }
                }
                break;
        }
    }

    /**
     * Shows the item at pos. It decodes the picture from assets/kidspeling/<name>/<image>, sets
     * ans and ansSize from the full name, and shows exactly ansSize dash slots. A pos at or past
     * the end of the list changes nothing, so ans and ansSize keep the previous word. It does not
     * touch curAns, curSize or judged; next() and prev() reset the first two themselves.
     */
    private void bindData(int pos) {

        if (pos < modelArrayList.size()) {
            AssetManager assetManager = this.getAssets();

            InputStream inputStream = null;

            try {
                // getName() gives the folder and getImage() the file name. If opening fails, the
                // stack trace is printed and inputStream stays null.
                inputStream = assetManager.open("kidspeling/" + modelArrayList.get(pos).getName() +"/"+ modelArrayList.get(pos).getImage());

            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            imageView.setImageBitmap(bitmap);
            // Closed only after decodeStream has read from it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Example: a full name of "APPLE" gives ansSize 5 and ans "APPLE", so the case for 5
            // shows dashes 1 to 5 and hides 6 to 13.
            ansSize = modelArrayList.get(pos).getFullName().length();
            ans = modelArrayList.get(pos).getFullName();

            // Only lengths 3 to 13 have a case. With no default, a word of any other length leaves
            // the dash slots as the previous word set them. Every case centres both llDash and
            // tvAns.
            switch (ansSize) {
                case 3:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.GONE);
                    iv_dash5.setVisibility(View.GONE);
                    iv_dash6.setVisibility(View.GONE);
                    iv_dash7.setVisibility(View.GONE);
                    iv_dash8.setVisibility(View.GONE);
                    iv_dash9.setVisibility(View.GONE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 4:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.GONE);
                    iv_dash6.setVisibility(View.GONE);
                    iv_dash7.setVisibility(View.GONE);
                    iv_dash8.setVisibility(View.GONE);
                    iv_dash9.setVisibility(View.GONE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 5:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.GONE);
                    iv_dash7.setVisibility(View.GONE);
                    iv_dash8.setVisibility(View.GONE);
                    iv_dash9.setVisibility(View.GONE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 6:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.GONE);
                    iv_dash8.setVisibility(View.GONE);
                    iv_dash9.setVisibility(View.GONE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 7:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.GONE);
                    iv_dash9.setVisibility(View.GONE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 8:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.VISIBLE);
                    iv_dash9.setVisibility(View.GONE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 9:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.VISIBLE);
                    iv_dash9.setVisibility(View.VISIBLE);
                    iv_dash10.setVisibility(View.GONE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 10:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.VISIBLE);
                    iv_dash9.setVisibility(View.VISIBLE);
                    iv_dash10.setVisibility(View.VISIBLE);
                    iv_dash11.setVisibility(View.GONE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 11:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.VISIBLE);
                    iv_dash9.setVisibility(View.VISIBLE);
                    iv_dash10.setVisibility(View.VISIBLE);
                    iv_dash11.setVisibility(View.VISIBLE);
                    iv_dash12.setVisibility(View.GONE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 12:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.VISIBLE);
                    iv_dash9.setVisibility(View.VISIBLE);
                    iv_dash10.setVisibility(View.VISIBLE);
                    iv_dash11.setVisibility(View.VISIBLE);
                    iv_dash12.setVisibility(View.VISIBLE);
                    iv_dash13.setVisibility(View.GONE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
                case 13:
                    iv_dash1.setVisibility(View.VISIBLE);
                    iv_dash2.setVisibility(View.VISIBLE);
                    iv_dash3.setVisibility(View.VISIBLE);
                    iv_dash4.setVisibility(View.VISIBLE);
                    iv_dash5.setVisibility(View.VISIBLE);
                    iv_dash6.setVisibility(View.VISIBLE);
                    iv_dash7.setVisibility(View.VISIBLE);
                    iv_dash8.setVisibility(View.VISIBLE);
                    iv_dash9.setVisibility(View.VISIBLE);
                    iv_dash10.setVisibility(View.VISIBLE);
                    iv_dash11.setVisibility(View.VISIBLE);
                    iv_dash12.setVisibility(View.VISIBLE);
                    iv_dash13.setVisibility(View.VISIBLE);
                    llDash.setGravity(Gravity.CENTER);
                    tvAns.setGravity(Gravity.CENTER);
                    break;
            }
        }

    }

    /**
     * Moves to the next word. At the last index it first leaves the game, by showing the
     * interstitial if one is loaded or else by opening MainActivity and finishing. It then still
     * runs the block below, which moves position to the list size and clears the entry while
     * bindData binds nothing.
     */
    private void next() {
        mp.start();
        if (position == modelArrayList.size() - 1) {
            // mInterstitialAd is only created when ads have not been bought
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                showInterstitial();
            }else{
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        // Example with 5 words: from position 2 this moves to 3 and binds word 3; from 4 it moves
        // to 5, where bindData's bounds check skips binding. The colour is reset here because
        // correct() and the dash path turn the text green.
        if (position < modelArrayList.size()) {
            position += 1;
            curAns = "";
            curSize = 0;
            tvAns.setTextColor(Color.parseColor("#1e06c6"));
            tvAns.setText(curAns);
            bindData(position);
        }
    }

    /**
     * Goes back one word and clears the entry and count; at position 0 only the click sound plays.
     */
    private void prev() {
        mp.start();
        if (position > 0) {
            mp.start();
            position -= 1;
            curAns = "";
            tvAns.setText(curAns);
            curSize = 0;
            bindData(position);
        }
    }

    /**
     * Shows the target word in tvAns and rebinds the current word, reloading its picture and dash
     * slots. After 2000 ms, erase() clears the display, curAns and curSize. Any entry, including
     * letters typed during the wait, is dropped then.
     */
    private void help() {
        mp.start();
        tvAns.setText(ans);
        bindData(position);

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                erase();
            }
        };

        handler.postDelayed(r, 2000);
    }

    /**
     * Clears the entry and resets the count without touching judged or the text colour; used by
     * the eraser button and the delayed end of help().
     */
    private void erase() {
        curAns = "";
        curSize = 0;
        tvAns.setText(curAns);
    }

    /**
     * Speaks the completed word, turns it green and moves on after 1000 ms. Does nothing if this
     * answer has already been judged.
     */
    private void correct() {
        // The flag is shared with wrong() and the dash path, so the first verdict for a full
        // answer wins and any later call returns here.
        if (judged) return;
        judged = true;
        // Speaks the entered word, which equals ans here because callers only reach this after
        // ans.equals(curAns).
        textToSpeech.speak(curAns, TextToSpeech.QUEUE_FLUSH, null);
        mpMetal.start();
        tvAns.setTextColor(Color.GREEN);

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                next();
            }
        };

        // next() resets curAns, curSize and the colour; judged stays true until add() or the dash
        // path clears it for the next full answer.
        handler.postDelayed(r, 1000);

    }

    /**
     * Shows the entered answer in red for 1000 ms, then resets the answer and count and restores
     * the normal colour. Does nothing if this answer has already been judged.
     */
    private void wrong() {
        if (judged) return;
        judged = true;

        // show the entered answer in red, then reset it
        tvAns.setTextColor(Color.RED);
        tvAns.setText(curAns);

        mpSpacy.start();
        // After the reset curSize is 0, so further taps start a new attempt; judged stays true
        // until that attempt fills the word again.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                curAns = "";
                curSize = 0;
                tvAns.setText(curAns);
                tvAns.setTextColor(Color.parseColor("#1e06c6"));
            }
        };

        handler.postDelayed(r, 1000);
    }

    /**
     * Appends one letter, spoken first if the sound preference is on. When this tap fills the
     * word, judged is cleared and the verdict is posted for 1000 ms later; logic() can run the
     * verdict sooner on another tap.
     */
    private void add(String str) {
        if (myPref.getSound())
            textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
        curAns += str;
        tvAns.setText(curAns);
        curSize++;
        if (ansSize == curSize) {
            judged = false;

            if (myPref.getSound())
                textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);

            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    // Compares at run time, so any change made to curAns during the 1000 ms, such
                    // as Back or erase, is what gets judged.
                    if (ans.equals(curAns)) {
                        correct();
                    } else {
                        wrong();
                    }
                }
            };

            handler.postDelayed(r, 1000);

        }
    }

    /**
     * Handles a letter key. A tap while the word is already full is not appended. It runs the
     * verdict at once if the answer has not been judged yet, and the check posted by add() then
     * does nothing.
     */
    private void logic(View view, String str) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink_btn);
        view.startAnimation(animation);

        // Example: with ans "CAT" and curAns "CAR", a fourth tap calls wrong() at once instead of
        // appending; the text turns red and the entry is cleared 1000 ms later.
        if (ansSize == curSize) {
            if (ans.equals(curAns)) {
                correct();
            } else {
                wrong();
            }
        } else {
            add(str);
        }
    }

    /**
     * Stops any speech and stops Serv. onResume starts Serv again, so it runs only while this
     * screen is in front. The speech engine is released in onDestroy.
     */
    @Override
    public void onPause() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        super.onPause();
        Intent intent = new Intent(AlphabateActivity.this, Serv.class);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        stopService(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created in onCreate before the activity is destroyed; no
        // speech can be made after this.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Removes the last character and, as a side effect, sets curAns to the result and decrements
     * curSize. Null or empty input is returned unchanged and no state changes.
     */
    public String back(String string) {
        if (string != null && string.length() > 0) {
            string = string.substring(0, string.length() - 1);
            curAns = string;
            curSize--;
        }
        return string;
    }

    /**
     * Shows the interstitial if it is loaded, then requests a new one with the saved adRequest
     * whether or not one was shown. mInterstitialAd must already exist; next() checks for null
     * before calling.
     */
    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        // Shows a Unity ad if one is ready and then finishes at once; super.onBackPressed() runs
        // on an activity that is already finishing.
        if (UnityAds.isReady()) {
            UnityAds.show(this);
        }

        finish();
        super.onBackPressed();

    }
    /**
     * Gets the Remote Config instance, sets defaults from R.xml.keyvalue and starts a fetch that
     * activates new values on success. Activated values only affect getString calls made
     * afterwards, such as the next time this screen is created.
     */
    private void fetchRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.keyvalue);
        // Fetched values are cached for 3600 seconds; the developer-mode branch would set 0, but
        // developer mode has just been set to false.
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.activateFetched();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Starts Serv each time the screen comes to the front, paired with stopService in onPause.
        Intent intent = new Intent(AlphabateActivity.this, Serv.class);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        startService(intent);
        super.onResume();
    }


    /**
     * Shows the Unity placement named "rewardedVideo" only if it is ready; otherwise nothing
     * happens.
     */
    private void loadRewardedVideoAd() {
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(AlphabateActivity.this, "rewardedVideo");
        }
    }
    /**
     * Unity Ads callbacks required by IUnityAdsListener; none of them changes game state.
     */
    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }
}
