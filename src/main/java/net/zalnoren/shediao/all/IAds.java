/*
 * Contract for an ad provider: lifecycle hooks, offer and points calls, and banner placement,
 * visibility and hiding.
 */
package net.zalnoren.shediao.all;

public interface IAds {
    public void onPause();

    public void onResume();

    public void onExit();

    public void checkPoints();
    public void showOffer();

    public void showBanner();
    public void setBannerPosition(boolean isBottom, int horizontalRule);

    public boolean isBannerShow();

    public void hideBanner();


    public void onInit();
}
