/*
 * No-op ad provider: every IAds call does nothing and isBannerShow always returns false, so the ad
 * lifecycle calls can run without any ad network.
 */
package net.zalnoren.shediao.all;

import android.content.Context;

public class AdsNon implements IAds {
    public AdsNon(Context context) {

    }
    public void onPause() {

    }

    public void onResume() {
    }

    public void onExit() {
    }

    public void checkPoints() {

    }

    public void showOffer() {

    }


    public void showBanner() {


    }

    public void setBannerPosition(boolean isBottom, int horizontalRule) {

    }

    public boolean isBannerShow() {
        return false;

    }

    public void hideBanner() {


    }


    public void onInit() {


    }
}
