/*
 * Base for loaders that turn a stored QueryInfo into a Google Mobile Ads request. loadAd builds an
 * AdRequest carrying an AdInfo, stores the given view in the callback and hands the request to the
 * subclass's executeLoad. Without a QueryInfo it reports an error through errorHandler instead.
 */
package scar.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class BaseScarAdLoader<T> implements nd.a_2 {

    public Context context;

    /**
     * Subclass constructors must assign this, since loadAd writes into it before loading.
     */
    public w7.c_2 callback;

    public nd.c_2 config;

    public QueryInfo queryInfo;

    public ld.d errorHandler;

    public BaseScarAdLoader(Context context, nd.c_2 config, QueryInfo queryInfo, ld.d errorHandler) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public abstract void executeLoad(AdRequest adRequest);

    public final void loadAd(nd.b bannerView) {
        if(queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, config.d);
            AdRequest request = new AdRequest.Builder().setAdInfo(adInfo).build();
            this.callback.a = bannerView;
            this.executeLoad(request);
        } else {
            this.errorHandler.handleError(ld.b.b(this.config));
        }
    }
}
