package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.jq.pgdmx.bys.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: asks for the privacy agreement, then the real-name check, and keeps the ad
 * holders that NativeTS drives once the script is ready.
 */
public class AppActivity extends Cocos2dxActivity implements PrivacyPolicyDialogUtil.OnAlertDialogButtonClickListener {

    static final String BANNER_PLACEMENT_ID = "b_banner_main";
    static final String INSERT_PLACEMENT_ID = "b_interstitial_main";
    static final String REWARD_PLACEMENT_ID = "b_reward_main";

    public static AppActivity appActivity;

    BannerAdContainer bannerAd;
    InsertAdContainer insertAd;
    RewardAdContainer rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;
        PrivacyPolicyDialogUtil.openAlertDialog(this, this);
    }

    /**
     * Called when the script says "ready": creates the ad holders, which start loading at once.
     */
    public void ready() {
        bannerAd = new BannerAdContainer(BANNER_PLACEMENT_ID);
        insertAd = new InsertAdContainer(INSERT_PLACEMENT_ID);
        rewardAd = new RewardAdContainer(REWARD_PLACEMENT_ID);
    }

    @Override
    public void toPrivacypolicyUrl() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameEnvironment.privacyPolicyUrl)));
    }

    @Override
    public void privacypolicyConfirm() {
        String openId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RealNameDialogUtil.openAlertDialog(this, openId, new RealNameDialogUtil.CheckRealNamelistener() {
            @Override
            public void sucess() {
                Toast.makeText(AppActivity.this, R.string.real_name_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String code) {
                Toast.makeText(AppActivity.this, getString(R.string.real_name_fail, code), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
