package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.anythink.banner.api.ATBannerView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeTSTest {

    private static final List<String> script = Cocos2dxJavascriptJavaBridge.evaluated;
    private AppActivity activity;

    @Before
    public void startAndReady() {
        script.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NativeTS.ts2native("{\"op\":\"ready\"}");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toScript(String message) {
        return "Platforms.platformCtrl.native2ts('" + message + "')";
    }

    private FrameLayout content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bridgeDropsTextThatIsNotJsonAndSendsPairs() {
        script.clear();
        NativeTS.ts2native("not json");
        idle();
        assertTrue(script.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("xxx").stream().anyMatch(log -> log.msg.equals("解析 JSON 失败！")));

        NativeTS.native2ts("login", new String[]{"k", "v"});
        assertEquals(toScript("{\"op\":\"login\",\"k\":\"v\"}"), script.get(0));
    }

    @Test
    public void bannerShowsAtBottomCentreAndClosesByItsButton() {
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":1,\"offsetX\":0,\"offsetY\":0}");
        idle();
        FrameLayout container = (FrameLayout) content().getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof ATBannerView);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        ImageButton close = (ImageButton) container.getChildAt(1);

        close.performClick();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void hideBannerRemovesShownBanner() {
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":1}");
        idle();
        assertEquals(1, content().getChildCount());

        NativeTS.ts2native("{\"op\":\"hideBannerAd\"}");
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void bannerAskedForWhileLoadingShowsOnLoadAndMovesOnShowAfterGate() throws Exception {
        NativeTS.ts2native("{\"op\":\"ready\"}");
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":1}");
        idle();
        assertEquals(1, content().getChildCount());

        Field lastTime = BannerAdContainer.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.setLong(activity.bannerAd, 1);
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":-1,\"dy\":-1}");
        idle();
        assertEquals(1, content().getChildCount());
        assertEquals(Gravity.LEFT | Gravity.TOP, ((FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams()).gravity);
    }

    @Test
    public void interstitialShowsAndReloadsAfterClose() {
        assertEquals(AdStatus.LOADED, activity.insertAd.status);
        NativeTS.ts2native("{\"op\":\"showInsertAd\"}");
        assertFalse(activity.insertAd.mInterstitialAd.isAdReady());
        idle();
        assertEquals(AdStatus.LOADED, activity.insertAd.status);
        assertTrue(activity.insertAd.mInterstitialAd.isAdReady());
    }

    @Test
    public void rewardedVideoReportsLoadedThenRewardedClose() {
        assertEquals(toScript("{\"op\":\"rewardAdLoaded\"}"), script.get(0));
        NativeTS.ts2native("{\"op\":\"showRewardAd\"}");
        idle();
        assertEquals(toScript("{\"op\":\"rewardAdClose\",\"success\":\"true\"}"), script.get(1));
    }

    @Test
    public void rewardedVideoAskedForWhileLoadingReportsFailedCloseAndStaysHidden() {
        NativeTS.ts2native("{\"op\":\"ready\"}");
        script.clear();
        NativeTS.ts2native("{\"op\":\"showRewardAd\"}");
        idle();
        assertEquals(Arrays.asList(toScript("{\"op\":\"rewardAdClose\",\"success\":\"false\"}"), toScript("{\"op\":\"rewardAdLoaded\"}")), script);
    }

    @Test
    public void refusedRewardPlacementReportsError() {
        script.clear();
        new RewardAdContainer("");
        idle();
        assertEquals(toScript("{\"op\":\"rewardAdError\"}"), script.get(0));
    }
}
