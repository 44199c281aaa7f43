/*
 * Callback contract for banner events; the mediator calls each method on the UI thread with the
 * banner's ad unit id.
 */
package telvovex.mediation;

public interface BannerAdEventListener {

    void onAdClicked (String adUnitId);
    void onAdClosed (String adUnitId);
    void onAdFailedToLoad (String adUnitId, int errorCode);
    void onAdImpression (String adUnitId);
    void onAdLeftApplication (String adUnitId);
    void onAdLoaded (String adUnitId);
    void onAdOpened (String adUnitId);

}
