/*
 * Rewarded-ad loader that creates a RewardedAd for config.c and loads it with the callback's c
 * field as listener. Calling a(Activity) only reports an error built by ld.b.a.
 */
package scar.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarRewardedLoader extends BaseScarAdLoader<RewardedAd> {

	public ScarRewardedLoader(Context context, QueryInfo queryInfo, nd.c_2 config, ld.d errorHandler, ScarRewardedAdHandler scarRewardedAdHandler) {
		super(context, config, queryInfo, errorHandler);
		// The wd.e_2 set here is the type executeLoad casts callback to.
		this.callback = new wd.e_2();
	}

	@Override
	public final void executeLoad(AdRequest adRequest) {
		new RewardedAd(this.context, this.config.c).loadAd(adRequest, ((wd.e_2) callback).c);
	}

	@Override
	public final void a(Activity activity) {
		this.errorHandler.handleError(ld.b.a(this.config));
	}

}
