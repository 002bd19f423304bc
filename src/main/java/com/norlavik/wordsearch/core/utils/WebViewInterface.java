/*
 * Acts as the Java object a WebView page calls into. It supplies word keys, localized strings,
 * colours and display size, and records best times and coins through Preferences. WebView invokes
 * @JavascriptInterface methods off the main thread, so every method that touches UI (toasts,
 * dialogs, ads) posts its work with runOnUiThread. It is also the rewarded-video listener: a
 * reward credits coins, and closing the ad reloads the next one. setWordKeys must be called before
 * the page asks for getWordKeys.
 */
package com.norlavik.wordsearch.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearch.core.R;
import com.norlavik.wordsearch.core.ads.AdFactory;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.ui.dialogs.AskReviewDialog;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;

public class WebViewInterface implements RewardedVideoAdListener {

	private Preferences mPrefs;
	private Level mLevel;
	private Activity mCurrentActivity;
	private String[] mWordKeys;
	private ResourcesWraper mResWrapper;
	private final AdFactory AD_FACTORY;
	private InterstitialAd mInterstitialAd;
	private RewardedVideoAd mRewardedVideoAd;

	/**
	 * Both ads are created at once, and the rewarded ad is registered with this object as its
	 * listener.
	 */
	public WebViewInterface(Activity activity, Level level) {
		mCurrentActivity = activity;
		mPrefs = new Preferences(mCurrentActivity, MyApplication.getGameConfiguration().preferencesFileKey);
		mResWrapper = new ResourcesWraper(mCurrentActivity);
		mLevel = level;

		AD_FACTORY = new AdFactory(MyApplication.getGameConfiguration().adsParameters);
		mInterstitialAd = AD_FACTORY.createInterstitialAd(mCurrentActivity);
		mRewardedVideoAd = AD_FACTORY.createRewardedVideoAdExtraCoinAfterLevel(mCurrentActivity, this);
	}

	/**
	 * Returns the keys as JSON array text, such as ["a","b"]. Arrays.asList throws
	 * NullPointerException if setWordKeys has not supplied keys yet.
	 */
	@JavascriptInterface
	public String getWordKeys() {
		JSONArray jsArray = new JSONArray(Arrays.asList(mWordKeys));
		return jsArray.toString();
	}

	public void setWordKeys(String[] wordKeys) {
		mWordKeys = wordKeys;
	}

	@JavascriptInterface
	public String getString(String resName) {
		return mResWrapper.getString(resName);
	}

	@JavascriptInterface
	public String getStringWithArgs(String resName, String[] args) {
		return mResWrapper.getString(resName, args);
	}

	/**
	 * The argument is a language code: "de" becomes new Locale("de").
	 */
	@JavascriptInterface
	public String getString(String resName, String localeISO) {
		Locale currLocale = new Locale(localeISO);
		return mResWrapper.getString(resName, currLocale);
	}

	@JavascriptInterface
	public String getStringInBaseLocale(String resName) {
		return mResWrapper.getString(resName, MyApplication.getGameConfiguration().baseLocale);
	}

	@JavascriptInterface
	public String getBaseLocaleName() {
		return MyApplication.getGameConfiguration().baseLocale.getDisplayName();
	}

	@JavascriptInterface
	public String getColor(String resName) {
		return mResWrapper.getColor(resName);
	}

	/**
	 * Each call queries the display again, so the result follows rotation.
	 */
	@JavascriptInterface
	public int getDisplayWidth() {
		DisplayUtils utils = new DisplayUtils(mCurrentActivity);
		return utils.getDisplaySize().x;
	}

	@JavascriptInterface
	public int getDisplayHeight() {
		DisplayUtils utils = new DisplayUtils(mCurrentActivity);
		return utils.getDisplaySize().y;
	}

	@JavascriptInterface
	public void showToast(final String text) {
		mCurrentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mCurrentActivity, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Restarts the current screen by relaunching its own intent with CLEAR_TOP, then finishes this
	 * instance.
	 */
	@JavascriptInterface
	public void handleRetryButton() {
		Intent intent = mCurrentActivity.getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		mCurrentActivity.startActivity(intent);
		mCurrentActivity.finish();
	}

	/**
	 * The review dialog appears only while the review flag is set and more than three minutes have
	 * passed since start. In that branch the activity is not finished here.
	 */
	@JavascriptInterface
	public void handleNextButton() {
		if (mPrefs.shouldAskForReview() &&
				MyApplication.getTimeSinceStart() > 3 * 60 * 1000L) { // 3 Minutes
			mCurrentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AskReviewDialog dialog = new AskReviewDialog(mCurrentActivity);
					dialog.show();
				}
			});
		} else {
			mCurrentActivity.finish();
		}
	}

	@JavascriptInterface
	public int timeToStars(long elapsedTime) {
		return ScoreCalculator.timeToStars(elapsedTime);
	}

	/**
	 * Only a faster time is kept. With 45000 ms stored, 38000 replaces it and 50000 leaves it
	 * unchanged. A stored -1 always gets replaced. Both the preference and the in-memory Level are
	 * updated.
	 */
	@JavascriptInterface
	public void updateBestTime(long elapsedTime) {
		Preferences preferences = new Preferences(mCurrentActivity, MyApplication.getGameConfiguration().preferencesFileKey);

		long currentBestTime = preferences.loadBestTimeForLevel(mLevel.ID);
		if (currentBestTime < 0 || elapsedTime < currentBestTime) {
			preferences.writeBestTimeForLevel(mLevel.ID, elapsedTime);
			mLevel.setBestTime(elapsedTime);
		}
	}

	@JavascriptInterface
	public String getFormattedBestTime() {
		Formatter formatter = new Formatter(mCurrentActivity);
		return formatter.formatDurationInSeconds(mLevel.getBestTime());
	}

	@JavascriptInterface
	public int getCoins() {
		Preferences preferences = new Preferences(mCurrentActivity, MyApplication.getGameConfiguration().preferencesFileKey);
		return preferences.getCoins();
	}

	@JavascriptInterface
	public void addCoins(int howMuch) {
		Preferences preferences = new Preferences(mCurrentActivity, MyApplication.getGameConfiguration().preferencesFileKey);
		preferences.addCoins(howMuch);
	}

	@JavascriptInterface
	public void showAd() {
		// Interstitials are limited to one per 60000 ms. The timestamp is saved only when an ad
		// actually shows, so an unloaded ad does not restart the wait. The rewarded-video offer
		// follows either way.
		long lastShowed = mPrefs.getLastInterstitialAdTime();
		final long now = System.currentTimeMillis();

		// Show ad if last one was at least one minute ago
		if (now - lastShowed >= 1000 * 60) {
			mCurrentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
						mPrefs.setLastInterstitialAdTime(now);
					}
				}
			});
		}

		showRewardedVideoForMoreCoins();
	}

	/**
	 * The offer dialog appears only if a rewarded video is loaded. OK shows the video, and cancel
	 * just closes the dialog.
	 */
	@JavascriptInterface
	public void showRewardedVideoForMoreCoins() {
		mCurrentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mRewardedVideoAd.isLoaded()) {
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == AlertDialog.BUTTON_POSITIVE) {
								mRewardedVideoAd.show();
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity);
					builder.setMessage(mCurrentActivity.getString(R.string.earn_more_coins_ad_title))
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, listener);
					builder.create().show();
				}
			}
		});
	}

	/**
	 * Credits the reward amount to the coin balance and shows that amount in a toast.
	 */
	@Override
	public void onRewarded(RewardItem reward) {
		mPrefs.addCoins(reward.getAmount());

		String msg = mCurrentActivity.getString(R.string.rewarded_message, reward.getAmount());
		Toast.makeText(mCurrentActivity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	/**
	 * Loads the next rewarded video as soon as one closes, so a later offer has one ready.
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		String unitId = MyApplication.getGameConfiguration().adsParameters.REWARDED_VIDEO_ID;
		mRewardedVideoAd.loadAd(unitId, AD_FACTORY.createAdRequestBuilder().build());
	}

	/**
	 * Tells the player when no rewarded video could be loaded.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		String msg = mCurrentActivity.getString(R.string.no_ad_to_show_toast);
		Toast.makeText(mCurrentActivity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	/**
	 * Exposes the shared tip cost so the page can show and charge it.
	 */
	@JavascriptInterface
	public int getEnglishWordCost() {
		return Constants.ENGLISH_WORD_TIP_COST;
	}

	@Override
	public void onRewardedVideoCompleted() {
	}
}
