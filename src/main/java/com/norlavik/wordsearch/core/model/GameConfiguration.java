package com.norlavik.wordsearch.core.model;

import com.norlavik.wordsearch.core.ads.AdsParameters;

import java.io.Serializable;
import java.util.Locale;

/**
 * Provides all the configurable aspects of the application to make the game highly configurable.
 */
public class GameConfiguration implements Serializable {
    /**
     * Registered once through MyApplication.setGameConfiguration. LevelsLoader and LevelSelector both
     * open the preferences file named by preferencesFileKey, so changing it hides all saved coins
     * and progress.
     */
    public final Locale baseLocale;
    public final String preferencesFileKey;
    public final String packageName;
    public final AdsParameters adsParameters;

    /**
     * Creates a new immutable configuration.
     * @param baseLocale The base {@link Locale} for this application.
     * @param preferencesFileKey The {@link android.content.SharedPreferences} container Id for all the app preferences.
     * @param packageName The application package name.
     * @param adsParameters The ad identifiers used by the application.
     */
    public GameConfiguration(final Locale baseLocale, final String preferencesFileKey, String packageName, AdsParameters adsParameters) {
        this.baseLocale = baseLocale;
        this.preferencesFileKey = preferencesFileKey;
        this.packageName = packageName;
        this.adsParameters = adsParameters;
    }
}
