// Stand-in for the mobile ad service: what a watched video earns.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();
}
