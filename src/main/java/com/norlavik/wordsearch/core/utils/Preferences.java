/*
 * Stores game progress and flags in one SharedPreferences file, whose name is given at
 * construction. Every method opens the file again and writes with commit, which saves
 * synchronously. Stored values are per-level best times, per-level lock flags, the coin balance,
 * terms acceptance, the last interstitial ad time and whether to ask for a review. Defaults on a
 * missing key: best time -1, coins 0, level locked true, terms false, ad time 0, ask review true.
 */
package com.norlavik.wordsearch.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	/**
	 * Lock flags use the level id plus this suffix, keeping them apart from the best-time entry
	 * stored under the bare level id.
	 */
	private static final String IS_LEVEL_LOCKED_SUFIX = "_locked";
	private static final String SHOULD_ASK_FOR_REVIEW = "ask_review";
	private static final String TERMS_ACCEPTED = "terms_accepted";
	private static final String LAST_INTERSTITIAL_AD_TIME = "last_interstitial_ad";
	private static final String COINS_KEY = "coins";
	private final Context CONTEXT;
	private final String PREFERENCES_FILE;

	public Preferences(Context context, String preferencesFile) {
		CONTEXT = context;
		PREFERENCES_FILE = preferencesFile;
	}

	/**
	 * A return of -1 means no time has been recorded yet, and callers test for a value of zero or
	 * less, or below zero.
	 */
	public long loadBestTimeForLevel(String levelId) {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE,
				Context.MODE_PRIVATE);

		return prefs.getLong(levelId, -1);
	}

	public void writeBestTimeForLevel(String levelId, long time) {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(levelId, time);
		editor.commit();
	}

	public int getCoins() {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE,
				Context.MODE_PRIVATE);

		return prefs.getInt(COINS_KEY, 0);
	}

	/**
	 * Adds to the current balance: 5 coins plus 3 stores 8. A negative amount subtracts, and
	 * nothing stops the balance from going below zero.
	 */
	public void addCoins(int howMuch) {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		int coins = getCoins();
		editor.putInt(COINS_KEY, coins + howMuch);
		editor.commit();
	}

	/**
	 * Levels count as locked until setIsLevelLocked stores false for them. Appending the suffix
	 * changes only the local parameter.
	 */
	public boolean isLevelLocked(String levelId) {
		levelId += IS_LEVEL_LOCKED_SUFIX;
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		return prefs.getBoolean(levelId, true);
	}

	public void setIsLevelLocked(String levelId, boolean locked) {
		levelId += IS_LEVEL_LOCKED_SUFIX;
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(levelId, locked);
		editor.commit();
	}

	public boolean isTermsAccepted() {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(TERMS_ACCEPTED, false);
	}

	public void setIsTermsAccepted(boolean isAccepted) {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(TERMS_ACCEPTED, isAccepted);
		editor.commit();
	}

	/**
	 * The default of 0 means the first throttle check against the current time always passes.
	 */
	public long getLastInterstitialAdTime() {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE,
				Context.MODE_PRIVATE);
		return prefs.getLong(LAST_INTERSTITIAL_AD_TIME, 0);
	}

	public void setLastInterstitialAdTime(long time) {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(LAST_INTERSTITIAL_AD_TIME, time);
		editor.commit();
	}

	public boolean shouldAskForReview() {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(SHOULD_ASK_FOR_REVIEW, true);
	}

	public void setShouldAskForReview(boolean shouldAsk) {
		SharedPreferences prefs = CONTEXT.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(SHOULD_ASK_FOR_REVIEW, shouldAsk);
		editor.commit();
	}
}
