package com.norlavik.wordsearch.core.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norlavik.wordsearch.core.MyApplication;

/**
 * Centralizes the creation process of the different AdMob views.
 */
public class AdFactory {

    private final AdsParameters ADS_PARAMETERS;

    public AdFactory(final AdsParameters adsParameters) {
        ADS_PARAMETERS = adsParameters;
        // Uses the application context, so MyApplication.onCreate must have run before any factory
        // is built.
        MobileAds.initialize(MyApplication.getAppContext(), ADS_PARAMETERS.APP_ID);
    }

    /**
     * Creates an interstitial ad (A full screen ad with 'Close' button ) and restores it after it get's closed.
     * @param context The ad will be attached to the context.
     */
    public InterstitialAd createInterstitialAd(final Context context) {
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(ADS_PARAMETERS.INTERSTITIAL_ID);
        interstitial.loadAd(createAdRequestBuilder().build());

        // The listener reloads on every close, so the same instance can be shown again later.
        interstitial.setAdListener(new AdListener() {
            /**
             * Restore the ad after it gets closed
             */
            @Override
            public void onAdClosed() {
                interstitial.loadAd(createAdRequestBuilder().build());
            }
        });

        return interstitial;
    }


    /**
     * Creates a ad view that restores itself after it gets closed.
     * @param context Callers {@link Context}
     */
    public AdView createAdView(Context context) {
        final AdView adView = new AdView(context);
        // SMART_BANNER sizes the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ADS_PARAMETERS.BANNER_ID);
        adView.loadAd(createAdRequestBuilder().build());

        // As with the interstitial, each close requests a new ad into the same view.
        adView.setAdListener(new AdListener() {
            /**
             * Restore the ad after it gets closed
             */
            @Override
            public void onAdClosed() {
                adView.loadAd(createAdRequestBuilder().build());
            }
        });

        return adView;
    }

    /**
     * @return The {@link com.google.android.gms.ads.AdRequest.Builder} that must define the request for all the ad types
     */
    public AdRequest.Builder createAdRequestBuilder() {
        // Every ad type builds its request here, so both registered test devices apply to banners,
        // interstitials and rewarded videos. Each call returns a new builder, so callers may add
        // to it.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("526C6D34394900E2992681D9990BCAA9");
        adRequestBuilder.addTestDevice("53DA0CED44D752832AA1733C7C0D10CF");
        return adRequestBuilder;
    }

    /**
     *
     * @param activity The activity that will host the rewarded video
     * @param rewardedVideoAdListener The related {@link RewardedVideoAdListener}
     * @return The rewarded video ready to be presented
     */
    public RewardedVideoAd createRewardedVideoAdExtraCoinAfterLevel(Activity activity, RewardedVideoAdListener rewardedVideoAdListener) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        // The listener is set before loadAd so that load callbacks reach it.
        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);

        AdRequest adRequest = createAdRequestBuilder().build();
        rewardedVideoAd.loadAd(ADS_PARAMETERS.REWARDED_EXTRA_COIN_VIDEO_ID, adRequest);
        return rewardedVideoAd;
    }

    /**
     *
     * @param activity The activity that will host the rewarded video
     * @param rewardedVideoAdListener The related {@link RewardedVideoAdListener}
     * @return The rewarded video ready to be presented
     */
    public RewardedVideoAd createRewardedVideoAd(Activity activity, RewardedVideoAdListener rewardedVideoAdListener) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);

        AdRequest adRequest = createAdRequestBuilder().build();
        rewardedVideoAd.loadAd(ADS_PARAMETERS.REWARDED_VIDEO_ID, adRequest);
        return rewardedVideoAd;
    }
}
