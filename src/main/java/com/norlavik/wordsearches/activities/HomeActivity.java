/*
 * Home screen that registers a Spanish-locale game configuration, with its ad unit ids, with the
 * application as soon as the activity is constructed. On creation it opens the preferences file
 * named by that configuration and asks for terms acceptance unless it was already stored.
 * Declining, or closing the dialog without accepting, finishes the activity. Two view handlers
 * show the app name and version or open the level selector.
 */
package com.norlavik.wordsearches.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearch.core.ads.AdsParameters;
import com.norlavik.wordsearch.core.model.GameConfiguration;
import com.norlavik.wordsearch.core.ui.activities.LevelSelector;
import com.norlavik.wordsearch.core.ui.dialogs.TermsOfUsageDialog;
import com.norlavik.wordsearch.core.utils.Preferences;
import com.norlavik.wordsearches.BuildConfig;
import com.norlavik.wordsearches.R;

import java.util.Locale;

public class HomeActivity extends Activity {

    /**
     * Field initializers run in textual order before the instance block below, so this is already
     * built when it is registered.
     */
    private final GameConfiguration CONFIGURATION = new GameConfiguration(
            Locale.forLanguageTag("es"), "com.norlavik.wordsearches.GAME_PREFERENCES", "com.norlavik.wordsearches",
            new AdsParameters(BuildConfig.ADS_APP_ID, BuildConfig.ADS_INTERSTITIAL_ID, BuildConfig.ADS_BANNER_ID,
                    BuildConfig.ADS_REWARDED_VIDEO_ID, BuildConfig.ADS_REWARDED_EXTRA_COIN_VIDEO_ID));
    private Preferences mPrefs;

    {
        // Register the game configuration when the activity is constructed
        try {
            // Any exception from registration is discarded, so the activity still gets created.
            MyApplication.setGameConfiguration(CONFIGURATION);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must be assigned before showTerms, because that method and both dialog listeners read
        // mPrefs.
        mPrefs = new Preferences(this, CONFIGURATION.preferencesFileKey);

        showTerms();
    }

    private void showTerms() {
        // Once acceptance is stored, later launches skip the dialog entirely.
        if (!mPrefs.isTermsAccepted()) {
            DialogInterface.OnClickListener termsListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int btnNumber) {
                    switch (btnNumber) {
                        case DialogInterface.BUTTON_POSITIVE: // Accept
                            mPrefs.setIsTermsAccepted(true);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE: // Deny
                            mPrefs.setIsTermsAccepted(false);
                            finish(); // Force close Activity
                            break;
                    }
                }
            };

            // Whenever the dialog reports dismissal, this finishes only if acceptance isn't
            // stored, so a prior Accept click keeps the activity open.
            DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Force close Activity
                    if (!mPrefs.isTermsAccepted())
                        finish();
                }
            };

            new TermsOfUsageDialog(this,
                    termsListener, dismissListener,
                    getString(R.string.terms_message)).show();
        }
    }

    public void handleAboutBtn(View v) {
        Toast.makeText(this, getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME, Toast.LENGTH_SHORT).show();
    }

    public void handleStartGame(View v) {
        startActivity(new Intent(this, LevelSelector.class));
    }
}
