/*
 * Checks the first start of the app from its launcher intent. The splash comes up with both sound
 * preferences on and shows its logo, then finishes itself and hands over to a home screen whose
 * grid lists the categories in adapter order.
 */
package com.obvotra.fal.kidsspelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvotra.fal.kidsspelling.Utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does: the MAIN/LAUNCHER activity of the manifest, the splash
 * to its end, then the home screen with the categories of database.db.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer rejects a data source with no registered media info, so the
        // sounds are registered before any screen that plays them starts.
        TestHost.registerSounds();
    }

    @Test
    public void launcherShowsSplashThenHomeWithCategories() throws Exception {
        Activity splash = TestHost.launch();
        assertTrue(splash instanceof SplashScreen);
        MyPref myPref = new MyPref(splash);
        // No preferences are saved on a first start, so key sound and background sound both read
        // as on.
        assertTrue(myPref.getSound());
        assertTrue(myPref.getBgSound());
        // The splash content is one frame whose first child is the logo.
        ViewGroup frame = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView logo = (ImageView) frame.getChildAt(0);
        assertEquals(R.drawable.splashimage, shadowOf(logo.getDrawable()).getCreatedFromResId());

        MainActivity home = TestHost.homeAfter(splash);
        // homeAfter has already let the splash time pass, so the splash must have finished itself
        // when it started home.
        assertTrue(splash.isFinishing());

        GridView grid = home.findViewById(R.id.gridView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built through the adapter with no recycled view, and its label is read
            // from cate_list.
            TextView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.cate_list);
            shown.append(i == 0 ? "" : ", ").append(cell.getText());
        }
        System.out.println("Home screen categories: " + shown);
        // Labels are joined in position order, so "Animals" at 0 and "Food" at 1 give "Animals,
        // Food".
        assertEquals("Animals, Food", shown.toString());
    }
}
