/*
 * Reward listener whose onUserEarnedReward does nothing, so earned rewards are neither read nor
 * forwarded.
 */
package scar.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class UserEarnedRewardListener implements OnUserEarnedRewardListener {

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
