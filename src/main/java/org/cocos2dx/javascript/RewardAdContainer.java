/*
 * Wraps an ATRewardVideoAd and reports its events to the script side through NativeTS. show plays
 * a ready ad, reports a failed close at once if a load is running, or else starts a load and marks
 * a pending show that the load callback then carries out. The success flag is cleared by show and
 * set by the reward callback. It is sent with rewardAdClose when the ad closes, and a new load
 * starts after that.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class RewardAdContainer extends BaseAdContainer {

    String TAG = "xxx";
    ATRewardVideoAd mRewardVideoAd;
    private boolean success;
    /**
     * True while a show waits for a load; destroyAd and the LOADING branch of show clear it.
     */
    private boolean isShowing = false;


    public RewardAdContainer(String codeId) {
        super("视频", codeId);
        mRewardVideoAd = new ATRewardVideoAd(AppActivity.appActivity, codeId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                status = AdStatus.LOADED;
                // rewardAdLoaded is sent after every load, including the reload that follows each
                // close.
                NativeTS.native2ts("rewardAdLoaded");
                // A show that started this load is carried out here once the ad arrives.
                if (isShowing) {
                    show();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                status = AdStatus.ERROR;
                NativeTS.native2ts("rewardAdError");
                // Sets status to ERROR and drops any pending show; nothing reloads until show is
                // called again.
                destroyAd();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                // A failed play clears success, so the close reports false.
                success = false;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                NativeTS.native2ts("rewardAdClose", new String[]{ "success", success ? "true" : "false" });
                // destroyAd clears isShowing before the reload, so the next ad is loaded but not
                // played on its own.
                destroyAd();
                load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                success = true;
            }
        });
        load();
    }

    private void load() {
        status = AdStatus.LOADING;
        mRewardVideoAd.load();
    }

    public void show() {
        // Each show starts with success false, so only an onReward during this play reports true.
        success = false;
        isShowing = true;
        Log.i("xxx", "status=" + status);
        if (status == AdStatus.LOADED) {
            if (mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show(AppActivity.appActivity);
            } else {
                load();
            }
        } else if (status == AdStatus.LOADING) {
            // A show during loading reports a failed close at once and is dropped, so the ad does
            // not pop up when it loads.
            isShowing = false;
            NativeTS.native2ts("rewardAdClose", new String[]{ "success", "false" });
        } else {
            load();
        }
    }
    private void destroyAd() {
        status = AdStatus.ERROR;
        isShowing = false;
    }
}
