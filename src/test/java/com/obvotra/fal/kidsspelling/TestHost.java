package com.obvotra.fal.kidsspelling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Host setup and the app's own route from its launcher to a screen, as a person takes it. */
final class TestHost {
    private TestHost() {
    }

    /** The media info that Robolectric's MediaPlayer needs for the app's raw sounds. */
    static void registerSounds() {
        for (int id : new int[] {R.raw.happyplace, R.raw.woodel, R.raw.metal, R.raw.spacy}) {
            ShadowMediaPlayer.addMediaInfo(sound(id), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    static DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://com.obvotra.fal.kidsspelling/" + id);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the MAIN/LAUNCHER activity that the manifest names. */
    static Activity launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
    }

    /** Lets the splash run to its end and opens the screen it starts, which must be MainActivity. */
    static MainActivity homeAfter(Activity splash) {
        idle(5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static MainActivity openHome() throws ClassNotFoundException {
        return homeAfter(launch());
    }

    /** Taps the category cell at position and opens the spelling screen it starts. */
    static AlphabateActivity openCategory(MainActivity home, int position) {
        GridView grid = home.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AlphabateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AlphabateActivity.class, next).setup().get();
    }
}
