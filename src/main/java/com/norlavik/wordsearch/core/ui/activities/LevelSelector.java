/*
 * Shows the list of levels with the player's coin balance and a banner ad, and lets the player
 * open an unlocked level or spend coins to unlock a locked one. Coins and lock state are read from
 * and written to the preferences file named in the game configuration, so that configuration must
 * be set before this activity starts. When coins fall short and a rewarded video is ready, a
 * dialog offers the video. The listener callbacks below track whether a video is loaded, credit
 * coins when it rewards, and request the next one after it closes.
 */
package com.norlavik.wordsearch.core.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norlavik.wordsearch.core.LevelsLoader;
import com.norlavik.wordsearch.core.MyApplication;
import com.norlavik.wordsearch.core.R;
import com.norlavik.wordsearch.core.ads.AdFactory;
import com.norlavik.wordsearch.core.model.Level;
import com.norlavik.wordsearch.core.ui.adapters.LevelAdapter;
import com.norlavik.wordsearch.core.utils.Preferences;

import java.util.List;

public class LevelSelector extends Activity implements RewardedVideoAdListener {
    private Preferences mPrefs;
    private TextView mCoinsView;
    private ListView mLevelsView;
    private AdView mAdView;
    RewardedVideoAd mRewardedVideoAd;
    private AdFactory mAdFactory;
    /**
     * True only between a rewarded video finishing loading and that video closing or failing to
     * load. It decides whether a tap on a locked level with too few coins offers the video or only
     * shows a toast.
     */
    private boolean mSuggestAdToUnlock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = new Preferences(this, MyApplication.getGameConfiguration().preferencesFileKey);

        setContentView(R.layout.activity_level_selector);
        // The finish() call does not end onCreate, so the views and ads below are still built
        // before the activity goes away.
        if (!mPrefs.isTermsAccepted())
            finish();

        mAdFactory = new AdFactory(MyApplication.getGameConfiguration().adsParameters);
        mCoinsView = findViewById(R.id.coins);
        mLevelsView = findViewById(R.id.levels_list);
        LinearLayout layout = findViewById(R.id.adLayout);

        mAdView = mAdFactory.createAdView(this);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(mAdView, adParams);

        mRewardedVideoAd = mAdFactory.createRewardedVideoAd(this, this);
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        mAdView.resume();
        super.onResume();
        updateCoinsMarker();

        // The level list and its adapter are rebuilt on every resume, so locks and progress
        // changed while another activity was in front are shown.
        LevelsLoader levelsLoader = new LevelsLoader(this);
        List<Level> levels = levelsLoader.getAllLevels();
        final LevelAdapter adapter = new LevelAdapter(this, levels);
        mLevelsView.setAdapter(adapter);
        mLevelsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Level level = (Level) mLevelsView.getAdapter().getItem(position);

                if (level.isLocked()) {
                    int coins = mPrefs.getCoins();
                    // The unlock cost comes from a string resource and is parsed on each tap. With
                    // 12 coins and a cost of 10, the player is charged 10, keeps 2, and the level
                    // is unlocked both in this list and in preferences.
                    int coinsToUnlock = Integer.parseInt(getString(R.string.coins_to_unlock));
                    if (coins >= coinsToUnlock) {
                        mPrefs.addCoins(-coinsToUnlock);
                        updateCoinsMarker();
                        level.setIsLocked(false);
                        mPrefs.setIsLevelLocked(level.ID, false);
                        adapter.notifyDataSetChanged();
                    } else if (mSuggestAdToUnlock) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The ad is checked again because it may have been shown
                                        // or dropped after the dialog opened. If it is not loaded,
                                        // Yes does nothing.
                                        if (mRewardedVideoAd.isLoaded()) {
                                            mRewardedVideoAd.show();
                                        }
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(LevelSelector.this);
                        String notEnoughCoinsMsg = getString(R.string.not_enough_coins_msg, getString(R.string.coins_to_unlock));
                        builder.setTitle(R.string.not_enough_coins)
                                .setMessage(notEnoughCoinsMsg)
                                .setPositiveButton(android.R.string.yes, dialogClickListener)
                                .setNegativeButton(android.R.string.no, dialogClickListener);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        Toast.makeText(LevelSelector.this, R.string.level_locked, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent gIntent = new Intent(LevelSelector.this, GameActivity.class);
                    // The tapped Level object is handed to GameActivity under the key "level".
                    gIntent.putExtra("level", level);
                    startActivity(gIntent);
                }
            }
        });
    }

    private void updateCoinsMarker() {
        int coins = mPrefs.getCoins();
        mCoinsView.setText(String.valueOf(coins));
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Adds the reward amount to the saved coin balance and refreshes the marker, so the player
        // can then tap the locked level again to unlock it.
        mPrefs.addCoins(reward.getAmount());
        updateCoinsMarker();
        Toast.makeText(LevelSelector.this, getString(R.string.rewarded_message, reward.getAmount())  , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The shown video is used up, so the flag is cleared and the next video is requested with
        // the rewarded video id from the game configuration. onRewardedVideoAdLoaded sets the flag
        // again when that video arrives.
        mSuggestAdToUnlock = false;
        String rewardedVideoAdId = MyApplication.getGameConfiguration().adsParameters.REWARDED_VIDEO_ID;
        mRewardedVideoAd.loadAd(rewardedVideoAdId, mAdFactory.createAdRequestBuilder().build());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load leaves no video to offer, so taps with too few coins fall back to the
        // toast.
        mSuggestAdToUnlock = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        mSuggestAdToUnlock = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onPause() {
        // Pause, resume and destroy are forwarded so the rewarded ad and the banner follow this
        // activity's lifecycle.
        mRewardedVideoAd.pause(this);
        mAdView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        mAdView.destroy();
        super.onDestroy();
    }
}
