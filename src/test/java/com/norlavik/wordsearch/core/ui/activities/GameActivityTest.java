/*
 * Robolectric tests that open the first level in GameActivity and drive it through the JavaScript
 * interface its WebView registers as "Native", calling the same methods the page would. Each test
 * first starts HomeActivity to register the game configuration. It then checks the outcome in the
 * shared preferences file, toasts, alert dialogs or the intents the activity starts. Ad spacing
 * and the review prompt depend on elapsed time, so those tests move Robolectric's clock before
 * starting the game.
 */
package com.norlavik.wordsearch.core.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norlavik.wordsearch.core.LevelsLoader;
import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.utils.Preferences;
import com.norlavik.wordsearch.core.utils.WebViewInterface;
import com.norlavik.wordsearches.activities.HomeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// MyApplication and WebViewInterface are instrumented so that their clock is Robolectric's, which
// a test can move on.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.norlavik.wordsearch.core.MyApplication",
        "com.norlavik.wordsearch.core.utils.WebViewInterface"})
public class GameActivityTest {

    // This is the file the game's stored values are checked in. Robolectric gives each test a
    // fresh application, so coins, best times and flags start unset.
    private final Preferences prefs = new Preferences(RuntimeEnvironment.getApplication(),
            "com.norlavik.wordsearches.GAME_PREFERENCES");

    /** The first level of the shipped data, opened as LevelSelector opens it. */
    private GameActivity startGame() {
        // The home screen registers the game configuration, as in the app.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Clears the terms dialog that HomeActivity opens, so getLatestAlertDialog later returns
        // null unless the game itself opens one; the Next test relies on this.
        ShadowAlertDialog.reset();
        Level level = new LevelsLoader(RuntimeEnvironment.getApplication()).getAllLevels().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("level", level);
        // setup() runs the activity through create, start and resume, so the page load and the
        // bridge registration have happened by the time it returns.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private static WebView webViewOf(GameActivity game) {
        // Takes the content frame's first child as the game's WebView; the cast throws
        // ClassCastException if another view comes first.
        return (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WebViewInterface nativeOf(GameActivity game) {
        return (WebViewInterface) shadowOf(webViewOf(game)).getJavascriptInterface("Native");
    }

    private static void click(int button) {
        // Idling the main looper runs the work the click posts, such as the dialog's dismissal and
        // any toast, before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void pageIsLoadedAndNativeGivesTheLevelsWords() throws Exception {
        GameActivity game = startGame();
        assertEquals("file:///android_asset/wordSearchHtml5.html", shadowOf(webViewOf(game)).getLastLoadedUrl());
        // open() throws if an asset is missing, so this loop checks that both page files ship in
        // the assets.
        for (String asset : new String[] {"wordSearchHtml5.html", "wordSearchGame.js"})
            game.getAssets().open(asset).close();

        WebViewInterface bridge = nativeOf(game);
        JSONArray keys = new JSONArray(bridge.getWordKeys());
        assertEquals(6, keys.length());
        assertEquals("perro", bridge.getStringInBaseLocale(keys.getString(0)));
        assertEquals("Spanish", bridge.getBaseLocaleName());
        assertEquals("#A5D6A7", bridge.getColor("found_color"));
        assertEquals("Time: 7 s", bridge.getStringWithArgs("time_label", new String[] {"7"}));
    }

    @Test
    public void tipSpendsCoinsForTheEnglishWord() {
        WebViewInterface bridge = nativeOf(startGame());
        bridge.addCoins(5);
        // The tip is paid as a negative addCoins. Starting from 5 coins, a balance of 3 means the
        // English word costs 2.
        bridge.addCoins(-bridge.getEnglishWordCost());
        assertEquals(3, bridge.getCoins());
        assertEquals("dog", bridge.getString("animal_dog", "en"));
    }

    @Test
    public void onlyAFasterTimeReplacesTheBest() {
        WebViewInterface bridge = nativeOf(startGame());
        bridge.updateBestTime(50000);
        // Times are in milliseconds. 60000 is slower than the stored 50000, so it is ignored,
        // while 20000 replaces it, formats as "20 sec" and earns three stars.
        bridge.updateBestTime(60000);
        assertEquals(50000, prefs.loadBestTimeForLevel("animals"));
        bridge.updateBestTime(20000);
        assertEquals(20000, prefs.loadBestTimeForLevel("animals"));
        assertEquals("20 sec", bridge.getFormattedBestTime());
        assertEquals(3, bridge.timeToStars(20000));
    }

    @Test
    public void interstitialShowsAtMostOnceAMinuteAndVideosCreditCoins() {
        // Robolectric's clock starts near the epoch, where no real clock is.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        WebViewInterface bridge = nativeOf(startGame());
        bridge.showAd();
        // The first showAd stores its time. A second call 30 s later leaves that time unchanged,
        // and a third call at 61 s in total stores a newer one, so the required spacing lies
        // between those two points.
        long shown = prefs.getLastInterstitialAdTime();
        assertTrue(shown > 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        bridge.showAd();
        assertEquals(shown, prefs.getLastInterstitialAdTime());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        bridge.showAd();
        assertTrue(prefs.getLastInterstitialAdTime() > shown);

        // Each showAd also offers a video for coins; OK plays it and credits the reward.
        assertEquals("Watch a video to earn more coins?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // OK plays the video, which credits 5 coins on a balance of 0 and toasts the reward.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, bridge.getCoins());
        assertEquals("You earned 5 coins!", ShadowToast.getTextOfLatestToast());

        // A failed video load, here with error code 0, is reported to the player as a toast.
        bridge.onRewardedVideoAdFailedToLoad(0);
        assertEquals("There is no video to show right now.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retryStartsTheLevelAgain() {
        GameActivity game = startGame();
        // Retry finishes this game and starts a new one with the same level, whose ID is animals.
        nativeOf(game).handleRetryButton();
        assertTrue(game.isFinishing());
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals("animals", ((Level) again.getSerializableExtra("level")).ID);
    }

    @Test
    public void backAsksAndOnlyOkLeaves() {
        GameActivity game = startGame();
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getTitle());
        // Cancel leaves the game open. Only the positive button finishes it, after a second back
        // press opens the dialog again.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        game.onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void nextClosesTheGameWithoutAskingEarly() {
        GameActivity game = startGame();
        nativeOf(game).handleNextButton();
        assertTrue(game.isFinishing());
        // No review dialog appears right after the game starts; the next test moves the clock 4
        // minutes forward to get one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reviewButtonsDoWhatTheySayAndTheGameCloses() {
        // Four minutes on Robolectric's clock are enough for Next to ask for a review. Each of the
        // three rounds below starts a fresh game.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));

        GameActivity game = startGame();
        nativeOf(game).handleNextButton();
        assertEquals("Do you like the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(game.isFinishing());
        assertTrue(prefs.shouldAskForReview());

        game = startGame();
        nativeOf(game).handleNextButton();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
        assertFalse(prefs.shouldAskForReview());

        // No cleared the flag, so it is set again here to make the third game ask once more.
        prefs.setShouldAskForReview(true);
        game = startGame();
        nativeOf(game).handleNextButton();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        assertFalse(prefs.shouldAskForReview());
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=" + MyApplication.getGameConfiguration().packageName,
                store.getDataString());
    }

    @Test
    public void toastAndReviewAskedFromThePagesBridgeThreadShowOnTheUiThread() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        GameActivity game = startGame();
        // The page calls Native on the WebView's bridge thread, not the UI thread.
        Throwable[] thrown = new Throwable[1];
        // An exception on this thread would not fail the test by itself, so any one is caught and
        // asserted null after join().
        Thread bridge = new Thread(() -> {
            try {
                nativeOf(game).showToast("Not enough coins");
                nativeOf(game).handleNextButton();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridge.start();
        bridge.join();
        assertNull(thrown[0]);
        // The toast and the dialog are checked only after the main looper runs the work the bridge
        // thread left for the UI thread.
        shadowMainLooper().idle();
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals("Do you like the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
