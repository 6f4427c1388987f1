// Stand-in for Unity Ads' shrunk rewarded-ad callback holder (unity-ads is not served): the
// load callback (c) handed to play-services-ads' RewardedAd.
package wd;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class e_2 extends w7.c_2 {
    public final RewardedAdLoadCallback c = new RewardedAdLoadCallback();

    public e_2() {
        super(null);
    }
}
