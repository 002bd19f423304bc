/*
 * Holds the five AdMob identifiers that AdFactory reads: the app id passed to
 * MobileAds.initialize, plus the unit ids for the interstitial, the banner and the two rewarded
 * video ads.
 */
package com.norlavik.wordsearch.core.ads;

public class AdsParameters {
    public final String APP_ID;
    public final String INTERSTITIAL_ID;
    public final String BANNER_ID;
    public final String REWARDED_VIDEO_ID;
    public final String REWARDED_EXTRA_COIN_VIDEO_ID;

    public AdsParameters(final String appId, final String interstitialId, final String bannerId, final String rewardedVideoId, final String rewardedExtraCoinVideoId) {
        APP_ID = appId;
        INTERSTITIAL_ID = interstitialId;
        BANNER_ID = bannerId;
        REWARDED_VIDEO_ID = rewardedVideoId;
        REWARDED_EXTRA_COIN_VIDEO_ID = rewardedExtraCoinVideoId;
    }
}
