/*
 * Shows an ATBannerView inside a FrameLayout laid over the activity's content, placed by the dx
 * and dy codes. The constructor starts a load, and show stores the position and then either
 * attaches the loaded view or starts a load. onBannerLoaded calls show again when a show is
 * pending. A show that comes within 30 seconds of the last recorded show time returns early. hide,
 * a failed load, the close button and the SDK close callback each detach the container, destroy
 * the view and set status to ERROR, so the next show that passes the time check loads again.
 */
package org.cocos2dx.javascript;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.jq.pgdmx.bys.R;

public class BannerAdContainer extends BaseAdContainer implements ATBannerListener {

    String TAG = "xxx";

    /**
     * Set by show and cleared by hide and onBannerClose; onBannerLoaded redisplays the banner only
     * while it is true.
     */
    private boolean isShowing;
    private FrameLayout mContainer;
    private ATBannerView adView;
    /**
     * Minimum gap in milliseconds between show calls, measured from lastTime.
     */
    private long bannerTimerLimit = 30000;
    /**
     * Time of the last recorded show in milliseconds; 0 lets the next show through, and
     * onBannerLoaded sets it back to 0 for its retry.
     */
    private long lastTime = 0;
    private int offsetY = 0;
    private int offsetX = 0;
    /**
     * Placement codes: -1, 0 and 1 give left, center and right for dx and top, center and bottom
     * for dy; any other value adds no gravity for that axis.
     */
    private int dy = 0;
    private int dx = 0;
    /**
     * One button reused for every display; onBannerShow puts it back into the current container
     * each time.
     */
    ImageButton closeBtn = new ImageButton(AppActivity.appActivity);


    public BannerAdContainer(String codeId) {
        super("横幅", codeId);
        closeBtn.setImageResource(R.drawable.closebannerbtn);
        closeBtn.setScaleType(ImageView.ScaleType.CENTER);
        closeBtn.setBackgroundColor(Color.TRANSPARENT);
        closeBtn.getBackground().setAlpha(0);
        // Loading begins at construction, so a banner can be ready by the first show.
        load();
    }

    /**
     * Destroys any previous view and detaches any previous container before making new ones, so
     * each instance holds one ATBannerView; the new container stays off screen until show attaches
     * it.
     */
    private void load() {
        // LOADING stops show from starting a second load while this one runs.
        status = AdStatus.LOADING;

        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (mContainer != null) {
            ViewGroup parent = (ViewGroup) mContainer.getParent();
            if (parent != null) {
                parent.removeView(mContainer);
            }
            mContainer = null;
        }

        if (mContainer == null) {
            mContainer = new FrameLayout(AppActivity.appActivity);
        }
        adView = new ATBannerView(AppActivity.appActivity);
		adView.setPlacementId(codeId);
        adView.setBannerAdListener(this);
        adView.loadAd();
    }
    /**
     * Example of the time check: with lastTime at 10000 ms, a call at 35000 ms is 25000 ms later,
     * which is within 30000, so it returns without storing the new position. A call at 41000 ms
     * goes on.
     */
    public void show(final int dx, final int dy, final int offsetX, final int offsetY) {
        if (lastTime == 0)
        {
            lastTime = System.currentTimeMillis();
        }
        else if ((lastTime != 0) && ((System.currentTimeMillis() - lastTime) <= bannerTimerLimit))
        {
            return;
        }
        isShowing = true;
        this.dx = dx;
        this.dy = dy;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Only a loaded banner is attached. While LOADING, the request waits for onBannerLoaded,
        // and any other status starts a new load.
        if (status == AdStatus.LOADED) {
            if (adView != null) {
                lastTime = System.currentTimeMillis();
                // A banner still on screen is taken off first, so a repeated show moves it.
                ViewGroup parent = (ViewGroup) mContainer.getParent();
                if (parent != null) {
                    parent.removeView(mContainer);
                    mContainer.removeView(adView);
                }
                // The container gets a fixed width and a gravity from dx and dy; the ad inside it
                // gets the same gravity with wrapped size.
                AppActivity.appActivity.addContentView(mContainer, getLayoutParams());
                adView.setLayoutParams(getLayoutParamsAd());
                mContainer.addView(adView);
            }
        } else if (status != AdStatus.LOADING) {
            load();
        }
    }

    /**
     * Status ERROR makes the next show load again rather than reuse the destroyed view.
     */
    public void hide() {
        isShowing = false;
        if (mContainer != null) {
            ViewGroup parent = (ViewGroup) mContainer.getParent();
            if (parent != null) {
                mContainer.removeAllViews();
                parent.removeView(mContainer);
            }
            mContainer = null;
            adView.destroy();
            adView = null;
        }
        status = AdStatus.ERROR;
    }
    /**
     * Same teardown as hide but leaves isShowing as it was.
     */
    private void destroyAd() {
        if (mContainer != null) {
            ViewGroup parent = (ViewGroup) mContainer.getParent();
            if (parent != null) {
                mContainer.removeAllViews();
                parent.removeView(mContainer);
            }
            mContainer = null;
            adView.destroy();
            adView = null;
        }
        status = AdStatus.ERROR;
    }

    @Override
    public void onBannerLoaded() {
        Log.e(TAG, "onBannerLoaded:");
        status = AdStatus.LOADED;
        // Retries show with the saved position; the show already passed the 30-second gate.
        if (isShowing) {
            lastTime = 0;
            show(dx, dy, offsetX, offsetY);
        }

    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
        status = AdStatus.ERROR;
        // After a failure the view and container are dropped, so a later show starts a fresh load.
        destroyAd();
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        Log.e(TAG, "onBannerClicked:");
    }

    /**
     * Removes the close button before adding it, so a repeated show callback leaves one copy on
     * top of the banner. Any exception is printed and swallowed.
     */
    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        try{
            Log.e(TAG, "onBannerShow:");
            mContainer.removeView(closeBtn);
            mContainer.addView(closeBtn, getLayoutParamsForClose());
            closeBtn.bringToFront();
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing by the button tears the banner down but keeps isShowing.
                    destroyAd();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        Log.e(TAG, "onBannerClose:");
        // Clearing the flag keeps a later load from putting the banner back by itself.
        isShowing = false;
        destroyAd();
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        Log.e(TAG, "onBannerAutoRefreshed:");
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
    }

    /**
     * Example: dx=0 and dy=1 give CENTER_HORIZONTAL|BOTTOM; the banner keeps its own size inside
     * the container.
     */
    private FrameLayout.LayoutParams getLayoutParamsAd() {
        int gravity = 0;
        switch (dx) {
            case -1: gravity = Gravity.LEFT; break;
            case  0: gravity = Gravity.CENTER_HORIZONTAL; break;
            case  1: gravity = Gravity.RIGHT; break;
        }
        switch (dy) {
            case -1: gravity |= Gravity.TOP; break;
            case  0: gravity |= Gravity.CENTER_VERTICAL; break;
            case  1: gravity |= Gravity.BOTTOM; break;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        return lp;
    }

    /**
     * Same gravity mapping, for the container in the activity content, with a width of 850 pixels
     * and a wrapped height.
     */
    private FrameLayout.LayoutParams getLayoutParams() {
        int gravity = 0;
        switch (dx) {
            case -1: gravity = Gravity.LEFT; break;
            case  0: gravity = Gravity.CENTER_HORIZONTAL; break;
            case  1: gravity = Gravity.RIGHT; break;
        }
        switch (dy) {
            case -1: gravity |= Gravity.TOP; break;
            case  0: gravity |= Gravity.CENTER_VERTICAL; break;
            case  1: gravity |= Gravity.BOTTOM; break;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(850, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        return lp;
    }
    /**
     * A 48 by 48 pixel button pinned to the container's top-left corner; the gravity set below
     * replaces the third constructor argument.
     */
    private FrameLayout.LayoutParams getLayoutParamsForClose() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(48,48,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        return lp;
    }
}
