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

import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.utils.Preferences;
import com.norlavik.wordsearch.core.utils.WebViewInterface;
import com.norlavik.wordsearches.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

// MyApplication is instrumented so that its clock is Robolectric's, which a test can move on.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.norlavik.wordsearch.core.MyApplication")
public class GameActivityTest {

    private GameActivity startGame() {
        // The home screen registers the game configuration, as in the app.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowAlertDialog.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("level", new Level("animals", "Animals", Arrays.asList("cat", "dog")));
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static WebViewInterface nativeOf(GameActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (WebViewInterface) shadowOf((WebView) content.getChildAt(0)).getJavascriptInterface("Native");
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowMainLooper().idle();
    }

    @Test
    public void backAsksAndOnlyOkLeaves() {
        GameActivity game = startGame();
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getTitle());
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
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reviewButtonsDoWhatTheySayAndTheGameCloses() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication(),
                "com.norlavik.wordsearches.GAME_PREFERENCES");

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
}
