package com.obvotra.fal.kidsspelling;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Host setup: the media info that Robolectric's MediaPlayer needs for the app's raw sounds. */
final class TestHost {
    private TestHost() {
    }

    static void registerSounds() {
        for (int id : new int[] {R.raw.happyplace, R.raw.woodel, R.raw.metal, R.raw.spacy}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.obvotra.fal.kidsspelling/" + id),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }
}
