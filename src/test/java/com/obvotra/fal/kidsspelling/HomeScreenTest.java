/*
 * Checks the home screen's taps, settings, music service, purchases and ad ids, each test starting
 * from a home screen reached through the launcher and splash. The settings switches and the
 * purchase callbacks write MyPref at once, and the checks read those values back through a new
 * MyPref. Service starts and stops are seen through the application's shadow, which records them
 * for every activity and service in the test.
 */
package com.obvotra.fal.kidsspelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import com.obvotra.fal.kidsspelling.Utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Every activity and service of a test shares this application, so its shadow holds the
     * services that any of them starts or stops.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        TestHost.registerSounds();
        home = TestHost.openHome();
    }

    @Test
    public void tapOnCategoryPlaysWoodelAndOpensItsSpellingScreen() {
        // Position 1 is Food, the second category in the grid.
        AlphabateActivity spelling = TestHost.openCategory(home, 1);

        assertEquals("Food", spelling.getIntent().getStringExtra("ListName"));
        // home.mp is the player the tap used, and its source is the woodel resource in the
        // android.resource form that TestHost builds.
        assertEquals(TestHost.sound(R.raw.woodel), shadowOf(home.mp).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(home.mp).getState());
    }

    @Test
    public void settingsDialogShowsAndSavesPreferences() {
        MyPref myPref = new MyPref(home);
        // Key sound is turned off before the dialog opens, so the unchecked switch shows that the
        // dialog reads the saved value.
        myPref.setSound(false);
        home.findViewById(R.id.btn_Settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Switch keySound = dialog.findViewById(R.id.key_Sound);
        Switch bgSound = dialog.findViewById(R.id.bg_Sound);
        assertFalse(keySound.isChecked());
        // Background sound was left at its first-start value, on.
        assertTrue(bgSound.isChecked());

        // A click flips the switch and writes the preference straight away.
        keySound.performClick();
        assertTrue(myPref.getSound());

        // Cleared so that the started service checked below comes from the second background click
        // and not from the home screen's own start.
        shadowOf(app).clearStartedServices();
        bgSound.performClick();
        assertFalse(myPref.getBgSound());
        // Turning background sound off stops the Serv music service, and turning it on again
        // starts it.
        assertEquals(Serv.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        bgSound.performClick();
        assertTrue(myPref.getBgSound());
        assertEquals(Serv.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // btn_Close dismisses the dialog.
        dialog.findViewById(R.id.btn_Close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void musicPlaysWhilePreferenceIsOnAndFollowsTheScreen() {
        // startCommand passes no flags and start id 1. With the preference on, Serv plays
        // happyplace.
        ServiceController<Serv> playing = Robolectric.buildService(Serv.class).create().startCommand(0, 1);
        assertEquals(TestHost.sound(R.raw.happyplace), shadowOf(playing.get().mp).getDataSource());
        assertTrue(playing.get().mp.isPlaying());

        new MyPref(home).setBgSound(false);
        // With background sound off, a newly started Serv stops itself instead of playing.
        ServiceController<Serv> silent = Robolectric.buildService(Serv.class).create().startCommand(0, 2);
        assertTrue(shadowOf(silent.get()).isStoppedBySelf());

        // A separate home screen is built so that its pause and resume can be driven by hand.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).clearStartedServices();
        // Pausing the home screen stops Serv, and resuming starts it again.
        screen.pause();
        assertEquals(Serv.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        screen.resume();
        assertEquals(Serv.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void fullGameIsSavedAndHiddenOnlyAfterItsOwnTap() throws Exception {
        View lock = home.findViewById(R.id.iv_appLock);
        // No lock tap has come first, so this purchase callback leaves the full game unbought.
        home.onProductPurchased("bgf", null);
        assertFalse(new MyPref(home).getPurchase());

        // The tap alone changes nothing on screen. Only the callback that follows it saves the
        // purchase and hides the lock.
        lock.performClick();
        assertEquals(View.VISIBLE, lock.getVisibility());
        home.onProductPurchased("bgf", null);
        assertTrue(new MyPref(home).getPurchase());
        assertEquals(View.GONE, lock.getVisibility());

        // A new home screen reads the saved purchase and starts with the lock hidden.
        assertEquals(View.GONE, TestHost.openHome().findViewById(R.id.iv_appLock).getVisibility());
    }

    @Test
    public void noAdsIsSavedAndHidesTheIconAndEveryAd() throws Exception {
        View noads = home.findViewById(R.id.iv_Noads);
        // The icon stays visible after the tap until the noads callback arrives.
        noads.performClick();
        assertEquals(View.VISIBLE, noads.getVisibility());
        home.onProductPurchased("noads", null);
        assertTrue(new MyPref(home).getAdsBuy());
        assertEquals(View.GONE, noads.getVisibility());

        MainActivity later = TestHost.openHome();
        assertEquals(View.GONE, later.findViewById(R.id.iv_Noads).getVisibility());
        // With ads bought, the home screen leaves UnityID unset. The spelling screen adds no
        // banner view and creates no interstitial.
        assertNull(later.UnityID);
        AlphabateActivity spelling = TestHost.openCategory(later, 0);
        assertEquals(0, spelling.linearLayout.getChildCount());
        assertNull(spelling.mInterstitialAd);
    }

    @Test
    public void remoteSettingsGiveTheAdIdsFromTheDefaults() {
        // The ad ids come from the defaults resource given to remote config. In this setup fetch
        // always fails, so no fetched value replaces them.
        assertEquals("kids-spelling-app", home.AppId);
        assertEquals("kids-spelling-unity", home.UnityID);
        assertEquals("kids-spelling-reward", home.RewardID);

        AlphabateActivity spelling = TestHost.openCategory(home, 0);
        // The spelling screen reads its banner and interstitial ids from the same defaults.
        assertEquals("kids-spelling-banner", spelling.BannerID);
        assertEquals("kids-spelling-interstitial", spelling.InterID);
    }
}
