/*
 * Interstitial loader that requests an ad with config.c as the ad unit and routes the result to
 * InterstitialAdHolder's load callback. Calling a(Activity) reports an error built by ld.b.a
 * instead of showing anything.
 */
package scar.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialLoader extends BaseScarAdLoader<InterstitialAd> {

	public ScarInterstitialLoader(Context context, QueryInfo queryInfo, nd.c_2 config, ld.d errorHandler, ScarInterstitialAdHandler scarInterstitialAdHandler) {
		super(context, config, queryInfo, errorHandler);
		// Set here so the cast in executeLoad always finds an InterstitialAdHolder.
		this.callback = new InterstitialAdHolder();
	}

	@Override
	public final void executeLoad(AdRequest adRequest) {
		InterstitialAd.load(this.context, this.config.c, adRequest, ((InterstitialAdHolder) callback).loadCallback);
	}

	@Override
	public final void a(Activity activity) {
		this.errorHandler.handleError(ld.b.a(this.config));
	}
}
