/*
 * Home screen of the spelling app: it shows a grid of categories read from the app's SQLite
 * database, and a tap on one plays a click sound and opens AlphabateActivity with that category's
 * name as the "ListName" extra. If the no-ads product has not been recorded, Remote Config
 * supplies the ad ids and a tap may first show a Unity rewarded video. A settings dialog writes
 * the key-sound and background-sound preferences and starts or stops Serv to match. Two
 * BillingProcessor instances sell the full game and the no-ads option, and both report back to
 * this activity. Background music is started in onCreate and onResume and stopped in onPause and
 * onDestroy.
 */
package com.obvotra.fal.kidsspelling;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.obvotra.fal.kidsspelling.Adapters.GridViewAdapter;
import com.obvotra.fal.kidsspelling.Database.DatabaseHandler;
import com.obvotra.fal.kidsspelling.Models.Categories;
import com.obvotra.fal.kidsspelling.Utils.MyPref;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity registers itself as the handler for both billing processors and as the Unity Ads
 * listener, so every purchase and ad event comes back through the methods below.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler, IUnityAdsListener, RewardedVideoAdListener {

    /**
     * Product id passed to billingProcessor.purchase; onProductPurchased compares against it
     * before calling setPurchase and hiding the lock icon.
     */
    static final String PRODUCT_ID = "bgf";
    GridView gridView;
    GridViewAdapter gridViewAdapter;
    DatabaseHandler dbhandler;
    SQLiteDatabase db;
    /**
     * Holds the rows from getCategories in grid order, and the item-click handler reads the name
     * at the tapped position, so it must be the same list the adapter shows.
     */
    ArrayList<Categories> modelArrayList;
    MediaPlayer mp;
    /**
     * Built once in onCreate and reused for every tap, and each tap overwrites its ListName extra
     * before the launch.
     */
    Intent intent;
    /**
     * Set when the lock icon is tapped; together with noads it tells onProductPurchased which
     * purchase this screen started, and neither flag is cleared afterwards.
     */
    boolean fullgame;
    MyPref myPref;
    private RewardedVideoAd mRewardedVideoAd;
    boolean noads;
    BillingProcessor billingProcessor;
    /**
     * Used only for the no-ads purchase; because both processors share this activity as handler,
     * onProductPurchased gets results from either one.
     */
    BillingProcessor billingAds;
    Button btn_Settings;
    ImageView iv_appLock, iv_Noads;
    AudioManager audioManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Remote Config keys; the values looked up with them are stored in AppId, UnityID and
     * RewardID.
     */
    private static final String App_ID = "Kids_Learn_Spelling_App_Id";
    String AppId;

    private static final String UNITY_ID = "Unity_ID_KidsSpell";
    String UnityID;


    private static final String REWARD_ID = "Reward_Kids_Learn_Spelling_Easy_Spell_Words";
    String RewardID;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Starts the music service before the layout is set; Serv reads the saved preference
        // itself to decide whether to play or stop.
        startService(new Intent(MainActivity.this, Serv.class));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the getString calls below because it assigns mFirebaseRemoteConfig; the
        // fetch finishes asynchronously, so those calls return the in-app defaults or values
        // activated on an earlier launch.
        fetchRemoteConfig();

        myPref = new MyPref(this);
        AppId = mFirebaseRemoteConfig.getString(App_ID);
        // The key field is assigned when the instance is constructed, so it is already set when
        // onCreate passes it here.
        billingProcessor = new BillingProcessor(MainActivity.this, base64EncodedPublicKey, MainActivity.this);
        billingAds = new BillingProcessor(MainActivity.this, base64EncodedPublicKey, MainActivity.this);

        // Ad SDK setup and the ad id lookups are skipped once the no-ads product is recorded; the
        // tap handler repeats this check before it uses UnityID.
        if (!myPref.getAdsBuy()) {
            MobileAds.initialize(MainActivity.this, AppId);
            RewardID = mFirebaseRemoteConfig.getString(REWARD_ID);

            UnityID = mFirebaseRemoteConfig.getString(UNITY_ID);
            Log.e("es", "onCreate: "+ UnityID);
        }



        dbhandler = new DatabaseHandler(MainActivity.this);
        // db first holds the helper's writable database and is then replaced by openDatabase; if
        // createDatabase throws, the first handle is kept.
        db = dbhandler.getWritableDatabase();
        try {
            dbhandler.createDatabase();
            db = dbhandler.openDatabase();

        } catch (IOException e) {
            e.printStackTrace();
        }

        gridView = findViewById(R.id.gridView);
        iv_appLock = findViewById(R.id.iv_appLock);
        iv_Noads = findViewById(R.id.iv_Noads);
        btn_Settings = findViewById(R.id.btn_Settings);

        // A new dialog is built on every tap, and the switches are set from the saved preferences
        // before their listeners are attached, so presetting them does not write the preferences
        // again.
        btn_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dailog);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_back);
                // This changes the activity's own window background, not the dialog's, and it
                // stays that way after the dialog closes.
                MainActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView _bg, _key;
                Button _btnClose;
                Switch _sound, _bgSound;

                _bg = dialog.findViewById(R.id.bg);
                _key = dialog.findViewById(R.id.keyboard);
                _btnClose = dialog.findViewById(R.id.btn_Close);
                _sound = dialog.findViewById(R.id.key_Sound);
                _bgSound = dialog.findViewById(R.id.bg_Sound);

                if (myPref.getSound()) {
                    _sound.setChecked(true);

                }
                if (myPref.getBgSound()) {
                    _bgSound.setChecked(true);

                }

                dialog.show();

                _sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            myPref.setSound(true);
                        } else {
                            myPref.setSound(false);
                        }
                    }
                });

                _bgSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The preference is written before Serv is started because Serv's
                        // onStartCommand reads it to decide whether to play.
                        Intent intent = new Intent(MainActivity.this, Serv.class);
                        if (isChecked) {
                            myPref.setBgSound(true);
                            startService(intent);

                        } else {
                            // When switched off, the preference is saved first and the service is
                            // then stopped; Serv's onDestroy releases its player.
                            myPref.setBgSound(false);
                            stopService(intent);

                        }
                    }
                });
                _btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


            }
        });

        // Icons for products already bought are hidden at startup; for a new purchase,
        // onProductPurchased hides them.
        if (myPref.getPurchase()) {
            iv_appLock.setVisibility(View.GONE);
        }
        if (myPref.getAdsBuy()) {
            iv_Noads.setVisibility(View.GONE);
        }
        iv_appLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullgame = true;
                // The purchase result comes back through onActivityResult and then
                // onProductPurchased.
                billingProcessor.purchase(MainActivity.this, PRODUCT_ID);
            }
        });

        iv_Noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noads = true;
                billingAds.purchase(MainActivity.this, "noads");
            }
        });


        // The categories are read through db, so this needs the database opened above.
        modelArrayList = dbhandler.getCategories(db);
        gridViewAdapter = new GridViewAdapter(MainActivity.this, modelArrayList);
        gridView.setAdapter(gridViewAdapter);

        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.grid_anim);
        // The column and row delays are fractions of the animation's duration, so with a 1 s
        // animation each next column or row starts 0.2 s later.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
        gridView.setLayoutAnimation(controller);

        intent = new Intent(MainActivity.this, AlphabateActivity.class);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Only the latest tap's player is kept; the one before it is released.
                if (mp != null) {
                    mp.release();
                }
                mp = MediaPlayer.create(MainActivity.this, R.raw.woodel);
                mp.start();

                // Passes the tapped category's name on to AlphabateActivity.
                intent.putExtra("ListName", modelArrayList.get(position).getName());

                if (!myPref.getAdsBuy()) {
                    // Unity Ads is initialized on every tap, and an ad is shown only if the
                    // rewardedVideo placement is already ready; the next screen starts either way
                    // without waiting for the ad.
                    UnityAds.initialize(MainActivity.this, UnityID, MainActivity.this);
                    if (UnityAds.isReady("rewardedVideo")) {
                        UnityAds.show(MainActivity.this, "rewardedVideo");
                    }
                }
                startActivity(intent);
                // Replaces the default transition for this launch, so it has to follow
                // startActivity.
                overridePendingTransition(R.anim.silde_in, R.anim.slide_out);
            }
        });

    }

    @Override
    protected void onDestroy() {

        // Stops the music and releases both billing connections; the null checks guard the release
        // calls.
        stopService(new Intent(MainActivity.this, Serv.class));
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        if (billingAds != null) {
            billingAds.release();
        }
        super.onDestroy();
    }

    /**
     * This is an instance field initializer, so it runs at construction, before onCreate.
     */
    String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";



    @Override
    public void onBillingInitialized() {

    }




    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // A matching product id is recorded only if its icon was tapped in this activity instance.
        if (fullgame && PRODUCT_ID.equals(productId)) {
            myPref.setPurchase(true);
            iv_appLock.setVisibility(View.GONE);
        }
        if (noads && "noads".equals(productId)) {
            myPref.setAdsBuy(true);
            iv_Noads.setVisibility(View.GONE);


        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to both processors, since either of them may have started the
        // purchase flow.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
        if (!billingAds.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);


    }



    /**
     * Creates Remote Config with defaults from R.xml.keyvalue and starts a fetch; fetched values
     * only take effect once activateFetched runs in the completion callback, so only later
     * getString calls see them.
     */
    private void fetchRemoteConfig() {

        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);

        // set in-app defaults
        mFirebaseRemoteConfig.setDefaults(R.xml.keyvalue);


        // Developer mode is set off above, so the cache stays at 3600 s and a fetch within an hour
        // of the last one reuses the cached values.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that
        // each fetch goes to the server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings()
                .isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this,
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                if (task.isSuccessful()) {
                                    // After config data is successfully fetched, it must be activated
                                    // before newly fetched
                                    // values are returned.
                                    mFirebaseRemoteConfig
                                            .activateFetched();

                                }
                            }
                        });
    }


    private boolean loadRewardedVideoAd() {
        UnityAds.initialize(MainActivity.this, UnityID, MainActivity.this);
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(MainActivity.this, "rewardedVideo");
            return true;
        } else {
            return false;
        }
    }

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


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    protected void onPause() {
        // Music stops whenever this screen leaves the foreground, including when AlphabateActivity
        // opens over it; onResume starts it again.
        super.onPause();
        Intent inn = new Intent(MainActivity.this, Serv.class);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        stopService(inn);


    }

    @Override
    protected void onResume() {
        Intent inn = new Intent(MainActivity.this, Serv.class);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Serv plays again only if the background-sound preference is on.
        startService(inn);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Closing the activity leads to onDestroy, which stops the service and releases both
        // billing processors.
        finish();
        super.onBackPressed();
    }
}
