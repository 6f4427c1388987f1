// Stand-in for play-services-ads' newer OnUserEarnedRewardListener (absent from 19.0.1).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
