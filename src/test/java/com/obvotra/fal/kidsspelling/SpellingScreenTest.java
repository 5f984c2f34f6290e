/*
 * Drives the spelling screen the way a child would, after reaching it from the home grid, by
 * tapping its on-screen keys. It checks the picture and the answer slots, and how a typed word is
 * judged, spoken and cleared. It also checks the steps through a category's words and the ads. The
 * helpers share the current screen and its answer view, which open replaces. word reads the target
 * word through the help key and waits out its clearing, so later taps start from an empty answer.
 */
package com.obvotra.fal.kidsspelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.obvotra.fal.kidsspelling.Utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpellingScreenTest {
    /**
     * Answer slots in layout order. A word shows one visible slot per character, so slotsShown
     * gives its length.
     */
    private static final int[] DASHES = {R.id.iv_dash1, R.id.iv_dash2, R.id.iv_dash3, R.id.iv_dash4,
            R.id.iv_dash5, R.id.iv_dash6, R.id.iv_dash7, R.id.iv_dash8, R.id.iv_dash9,
            R.id.iv_dash10, R.id.iv_dash11, R.id.iv_dash12, R.id.iv_dash13};

    private MainActivity home;
    private AlphabateActivity screen;
    private TextView tvAns;

    @Before
    public void setUp() throws Exception {
        TestHost.registerSounds();
        home = TestHost.openHome();
        open(0);
    }

    private void open(int category) {
        screen = TestHost.openCategory(home, category);
        tvAns = screen.findViewById(R.id.tvAns);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private void type(String keys) throws Exception {
        for (char key : keys.toCharArray()) {
            // Letters map by reflection to ids named "iv_" plus the letter, so 'C' taps iv_C, and
            // '-' taps iv_Dash. A character with no such id throws NoSuchFieldException.
            tap(key == '-' ? R.id.iv_Dash : R.id.class.getField("iv_" + key).getInt(null));
        }
    }

    private int slotsShown() {
        int shown = 0;
        for (int id : DASHES) {
            shown += screen.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** The word on screen, as iv_help shows it before clearing it again. */
    private String word() {
        tap(R.id.iv_help);
        String shown = tvAns.getText().toString();
        // Help clears the answer again later. Waiting 2000 ms lets that run, so the next step sees
        // an empty answer.
        TestHost.idle(2000);
        return shown;
    }

    private void assertReturnedHome() {
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private ShadowMediaPlayer player(String field) {
        // Reads a player field by name from the screen, so a renamed field fails here.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(screen, field));
    }

    private ShadowTextToSpeech speech() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void showsThePictureAndOneSlotPerCharacter() {
        ImageView picture = screen.findViewById(R.id.iv_frame);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        // CAT has three letters, so three slots show.
        assertEquals(3, slotsShown());
        assertEquals("CAT", word());
    }

    @Test
    public void rightAnswerIsSpokenTurnsGreenAndMovesOn() throws Exception {
        type("CA");
        assertEquals("CA", tvAns.getText().toString());
        // Each letter is spoken as it is typed, so after "CA" the last spoken text is "A".
        assertEquals("A", speech().getLastSpokenText());
        type("T");
        // The answer is judged after a delay. After 1000 ms it is green, the word is spoken and
        // mpMetal has started, and after another 1000 ms the answer is cleared and DOG is on
        // screen.
        TestHost.idle(1000);
        assertEquals(Color.GREEN, tvAns.getCurrentTextColor());
        assertEquals("CAT", speech().getLastSpokenText());
        assertEquals(ShadowMediaPlayer.State.STARTED, player("mpMetal").getState());
        TestHost.idle(1000);
        assertEquals("", tvAns.getText().toString());
        assertEquals("DOG", word());
    }

    @Test
    public void wrongAnswerTurnsRedAndIsCleared() throws Exception {
        // COT has CAT's length, so it is judged, and it is wrong: red, and mpSpacy has started.
        type("COT");
        TestHost.idle(1000);
        assertEquals(Color.RED, tvAns.getCurrentTextColor());
        assertEquals(ShadowMediaPlayer.State.STARTED, player("mpSpacy").getState());
        TestHost.idle(1000);
        assertEquals("", tvAns.getText().toString());
        // Clearing also sets the text back to its normal colour.
        assertEquals(Color.parseColor("#1e06c6"), tvAns.getCurrentTextColor());
        assertEquals("CAT", word());
    }

    @Test
    public void keyTapOnAFullAnswerJudgesItAtOnceAndOnlyOnce() throws Exception {
        // The fourth key reaches an answer that is already full. It is not added, and it gets
        // "CAT" judged green at once with no wait.
        type("CATC");
        assertEquals("CAT", tvAns.getText().toString());
        assertEquals(Color.GREEN, tvAns.getCurrentTextColor());
        TestHost.idle(2000);
        // The words move on only once: after the wait the second word, DOG, shows and not the
        // third.
        assertEquals("DOG", word());
        // A wrong full answer, "DOT", is judged red at once in the same way.
        type("DOTG");
        assertEquals("DOT", tvAns.getText().toString());
        assertEquals(Color.RED, tvAns.getCurrentTextColor());
    }

    @Test
    public void speechStillWorksAfterTheScreenIsLeftAndResumed() {
        // A second screen on the same intent is paused and resumed. Its speech engine must still
        // be running afterwards.
        Robolectric.buildActivity(AlphabateActivity.class, screen.getIntent()).setup().pause().resume();
        assertFalse(speech().isShutdown());
    }

    @Test
    public void lettersAreSpokenOnlyWithKeySound() throws Exception {
        new MyPref(screen).setSound(false);
        // Cleared so that any earlier speech can't count as a letter.
        speech().clearLastSpokenText();
        type("C");
        assertEquals(null, speech().getLastSpokenText());
    }

    @Test
    public void wordWithADashTakesTheDashKey() throws Exception {
        // Category 1 is Food. Two taps on next reach ICE-CREAM, nine characters counting the dash,
        // so nine slots show.
        open(1);
        tap(R.id.iv_next);
        tap(R.id.iv_next);
        assertEquals(9, slotsShown());
        type("ICE-CREAM");
        TestHost.idle(1000);
        assertEquals(Color.GREEN, tvAns.getCurrentTextColor());
    }

    @Test
    public void editingKeysDropClearHelpAndSpeak() throws Exception {
        // Back on an empty answer leaves it empty.
        tap(R.id.iv_Back);
        assertEquals("", tvAns.getText().toString());
        type("CA");
        tap(R.id.iv_Back);
        assertEquals("C", tvAns.getText().toString());
        type("AT");
        assertEquals("CAT", tvAns.getText().toString());
        tap(R.id.iv_Eraser);
        assertEquals("", tvAns.getText().toString());
        tap(R.id.iv_help);
        assertEquals("CAT", tvAns.getText().toString());
        TestHost.idle(2000);
        assertEquals("", tvAns.getText().toString());
        tap(R.id.iv_speak);
        assertEquals("CAT", speech().getLastSpokenText());
    }

    @Test
    public void nextAndPrevStepThroughTheWordsAndTheLastReturnsHome() {
        // prev on the first word stays on CAT.
        tap(R.id.iv_prev);
        assertEquals("CAT", word());
        tap(R.id.iv_next);
        assertEquals("DOG", word());
        // Animals runs CAT, DOG, HORSE, ELEPHANT, so two more taps from DOG reach ELEPHANT, whose
        // eight letters show as eight slots.
        tap(R.id.iv_next);
        tap(R.id.iv_next);
        assertEquals("ELEPHANT", word());
        assertEquals(8, slotsShown());
        tap(R.id.iv_prev);
        assertEquals("HORSE", word());
        tap(R.id.iv_next);
        // next on the last word, ELEPHANT, leaves for home.
        tap(R.id.iv_next);
        assertReturnedHome();
    }

    @Test
    public void menuReturnsHome() {
        tap(R.id.iv_Menu);
        assertReturnedHome();
    }

    @Test
    public void adsAreAskedForWhenNotBoughtAndBackEndsTheScreen() {
        // Ads are not bought, so the banner view is the first child of linearLayout and an
        // interstitial is created, though none ever loads here.
        assertTrue(screen.linearLayout.getChildAt(0) instanceof AdView);
        assertNotNull(screen.mInterstitialAd);
        // Back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
