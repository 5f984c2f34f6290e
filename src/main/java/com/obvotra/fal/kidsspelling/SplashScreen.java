/*
 * Shows the animated splash logo, sets both sound preferences on at the first launch, and then
 * opens MainActivity and finishes itself.
 */
package com.obvotra.fal.kidsspelling;

import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
import com.obvotra.fal.kidsspelling.Utils.MyPref;

import wail.splacher.com.splasher.lib.SplasherActivity;
import wail.splacher.com.splasher.models.SplasherConfig;

public class SplashScreen extends SplasherActivity {
    MyPref myPref;

    @Override
    public void initSplasher(SplasherConfig config) {
        myPref = new MyPref(this);
        // Both sounds start on at the first launch. Later launches keep the choice saved in the
        // settings dialog.
        if (!getSharedPreferences(MyPref.MyPREFERENCES, MODE_PRIVATE).contains("soundOnOff")) {
            myPref.setBgSound(true);
            myPref.setSound(true);
        }
        // The logo bounce runs for 2000 of the library's duration units inside the overall 5000
        // reveal.
        config.setReveal_start(1)
                .setAnimationDuration(5000)
                .setLogo(R.drawable.splashimage)
                .setLogo_animation(Techniques.BounceIn)
                .setAnimationLogoDuration(2000)
                .setLogoWidth(5000);
    }

    @Override
    public void onSplasherFinished() {
        // Calling finish() here removes the splash from the back stack, so pressing back in
        // MainActivity leaves the app instead of returning to the splash.
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();

    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }
}
