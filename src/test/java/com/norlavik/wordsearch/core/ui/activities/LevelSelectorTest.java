/*
 * Robolectric tests of the level list, opened as a player would: home screen, Agree on the terms,
 * then Start, with the selector built from the intent that Start fires. Helpers populate the
 * ListView's rows and read the coin and row texts. Tests change coins or records in preferences,
 * reload the list with pause and resume, and check locks, prices, records and the video offer.
 */
package com.norlavik.wordsearch.core.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavik.wordsearch.core.R;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.utils.Preferences;
import com.norlavik.wordsearches.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectorTest {
    private final Preferences prefs = new Preferences(RuntimeEnvironment.getApplication(),
            "com.norlavik.wordsearches.GAME_PREFERENCES");
    /**
     * Kept so a test can pause and resume the selector, which the tests rely on to reload the rows
     * from preferences.
     */
    private ActivityController<LevelSelector> controller;
    private LevelSelector selector;

    /** Home screen, Agree, then Start, as the player does. */
    @Before
    public void openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Agree stores the accepted terms; without it the selector finishes, as
        // listClosesWithoutAcceptedTerms shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        ArrayList<View> start = new ArrayList<>();
        // The Start button is found by its visible text, so a changed label breaks this lookup.
        home.getWindow().getDecorView().findViewsWithText(start, "Start", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();
        controller = Robolectric.buildActivity(LevelSelector.class, shadowOf(home).getNextStartedActivity()).setup();
        selector = controller.get();
        // Clears the dialogs opened so far, so getLatestAlertDialog returns only the ones the
        // selector opens.
        ShadowAlertDialog.reset();
    }

    private ListView list() {
        ListView list = selector.findViewById(R.id.levels_list);
        // populateItems makes the ListView create its child rows without a layout pass, so
        // getChildAt can return them.
        shadowOf(list).populateItems();
        return list;
    }

    private String text(int position, int viewId) {
        TextView view = list().getChildAt(position).findViewById(viewId);
        // A hidden view reads as "", the same as an empty visible one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private String coins() {
        return ((TextView) selector.findViewById(R.id.coins)).getText().toString();
    }

    @Test
    public void listShowsCoinsLevelsRecordsAndTheLockedPrice() {
        prefs.writeBestTimeForLevel("fruits", 35000);
        // Pause and resume reload the rows, so the 35000 ms record shows as "35 sec" with two
        // stars. The unplayed first level shows "---".
        controller.pause().resume();
        assertEquals("0", coins());
        assertEquals(4, list().getCount());
        assertEquals("Animals", text(0, R.id.list_main_text));
        assertEquals("---", text(0, R.id.summary_start));
        assertEquals("★★", text(1, R.id.summary_start));
        assertEquals("35 sec", text(1, R.id.summary_end));
        assertEquals("", text(2, R.id.lock));
        assertEquals("Body", text(3, R.id.list_main_text));
        assertEquals("\uD83D\uDD12", text(3, R.id.lock));
        // Level 3 is locked at a price of 10 coins, and its star summary is hidden.
        assertEquals("10", text(3, R.id.coins_to_unlock));
        assertEquals("", text(3, R.id.summary_start));
    }

    @Test
    public void listClosesWithoutAcceptedTerms() {
        prefs.setIsTermsAccepted(false);
        // Built without the home screen and after the flag is cleared, the selector finishes
        // during setup.
        assertTrue(Robolectric.buildActivity(LevelSelector.class).setup().get().isFinishing());
    }

    @Test
    public void coinsUnlockALevelThatStaysUnlocked() {
        prefs.addCoins(25);
        // Unlocking spends the price: 25 - 10 leaves 15 coins.
        shadowOf(list()).performItemClick(3);
        assertEquals("15", coins());
        assertFalse(((Level) list().getItemAtPosition(3)).isLocked());

        // The level is still unlocked after a reload, so the unlock was stored and not only set on
        // the row's Level.
        controller.pause().resume();
        assertFalse(((Level) list().getItemAtPosition(3)).isLocked());
        assertEquals("", text(3, R.id.lock));
    }

    @Test
    public void tooFewCoinsSayLockedUntilAVideoIsLoaded() {
        // Without a loaded video, a locked level only shows a toast. Once a video loads, the same
        // tap offers it in a dialog, and the level stays locked.
        selector.onRewardedVideoAdFailedToLoad(0);
        shadowOf(list()).performItemClick(3);
        assertEquals(selector.getString(R.string.level_locked), ShadowToast.getTextOfLatestToast());

        selector.onRewardedVideoAdLoaded();
        shadowOf(list()).performItemClick(3);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(selector.getString(R.string.not_enough_coins), shadowOf(offer).getTitle());
        assertTrue(((Level) list().getItemAtPosition(3)).isLocked());
    }

    @Test
    public void watchingTheOfferedVideoCreditsCoins() {
        prefs.addCoins(3);
        shadowOf(list()).performItemClick(3);
        // Accepting plays the video at once: 3 + 5 gives 8 coins, and a new video is loaded
        // afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertEquals("8", coins());
        assertEquals("You earned 5 coins!", ShadowToast.getTextOfLatestToast());
        assertTrue(selector.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void unlockedLevelStartsTheGame() {
        // Row 1 (fruits) is unlocked, so a tap starts GameActivity with that level.
        shadowOf(list()).performItemClick(1);
        Intent game = shadowOf(selector).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("fruits", ((Level) game.getSerializableExtra("level")).ID);
    }
}
