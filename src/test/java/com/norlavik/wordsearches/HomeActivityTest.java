/*
 * Robolectric tests of the launcher screen. Creating HomeActivity registers the game configuration
 * and, until the terms are accepted, opens a terms dialog. Its positive button stores the
 * acceptance, and its negative button finishes the activity. A further test checks that the About
 * button's toast shows the app name and version.
 */
package com.norlavik.wordsearches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearches.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posts, such as the dismissal, before the test asserts.
        shadowMainLooper().idle();
    }

    @Test
    public void appStartsWithItsConfigurationAndTheTerms() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        start();
        // start() registers the configuration, so its package name can be read here.
        assertEquals("com.norlavik.wordsearches", MyApplication.getGameConfiguration().packageName);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(terms.isShowing());
        assertEquals("Terms of use", shadowOf(terms).getTitle());
    }

    @Test
    public void agreeIsStoredAndNotAskedAgain() {
        HomeActivity home = start();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(home.isFinishing());

        // Reset forgets the first dialog, so a null latest dialog proves the second launch opened
        // none.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelClosesTheApp() {
        HomeActivity home = start();
        // Cancel finishes the home screen and so closes the app.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        HomeActivity home = start();
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the About button by its text, then expects a toast with the name and version.
        home.getWindow().getDecorView().findViewsWithText(buttons, "About", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals("Word Searches 2.0", ShadowToast.getTextOfLatestToast());
    }
}
