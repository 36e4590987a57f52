/*
 * Wraps an ATInterstitial with the shared status field. The constructor registers the listener and
 * starts a load. show plays a ready ad or loads again, and closing an ad starts the next load. A
 * load failure leaves status at ERROR until show is called again.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

public class InsertAdContainer extends BaseAdContainer {

    String TAG = "xxx";
    ATInterstitial mInterstitialAd;

    public InsertAdContainer(String codeId) {
        super("插屏", codeId);
        mInterstitialAd = new ATInterstitial(AppActivity.appActivity, codeId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                status = AdStatus.LOADED;
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                // A failure does not retry on its own; the next show sees ERROR and reloads.
                destroyAd();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // destroyAd sets ERROR and load then sets LOADING, so a new ad is on its way after
                // each close.
                destroyAd();
                load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });
        load();
    }

    private void load() {
        status = AdStatus.LOADING;
        mInterstitialAd.load();
    }

    /**
     * If status is LOADED but the SDK no longer reports the ad ready, the ad is reloaded instead
     * of shown. While LOADING the call is dropped, not queued.
     */
    public void show() {
        Log.i("xxx", "status=" + status);
        if (status == AdStatus.LOADED) {
            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(AppActivity.appActivity);
            } else {
                load();
            }
        } else if (status != AdStatus.LOADING) {
            load();
        }
    }
    /**
     * Only resets status; the same ATInterstitial object is kept and reused by load.
     */
    private void destroyAd() {
        status = AdStatus.ERROR;
    }
}
