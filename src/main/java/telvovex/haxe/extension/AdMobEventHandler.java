/*
 * Forwards ad events from the mediation layer to a Haxe object. When the callback name for an ad
 * type is set, each callback posts a Runnable to the activity's UI thread, and that Runnable
 * invokes the named Haxe function with an event code and the ad unit id. Rewarded and interstitial
 * events arrive through this object's own methods, and banner events arrive through a lazily built
 * inner listener that shares its fields. Failures add an error code and rewards add an amount and
 * a type, so the Haxe function must accept those extra arguments.
 */
package telvovex.haxe.extension;

import android.app.Activity;

import telvovex.mediation.BannerAdEventListener;
import telvovex.mediation.InterstitialAdEventListener;
import telvovex.mediation.RewardedAdEventListener;
import telvovex.mediation.RewardedItem;

import org.haxe.lime.HaxeObject;

public class AdMobEventHandler implements RewardedAdEventListener, InterstitialAdEventListener
{
    /**
     * Event codes passed as the first argument to the rewarded callback; they overlap numerically
     * with the interstitial and banner codes, so the callback name, not the number, tells the ad
     * type apart.
     */
    public static final int REWARDED_EVT_LOADED = 1;
    public static final int REWARDED_EVT_OPENED = 2;
    public static final int REWARDED_EVT_STARTED = 3;
    public static final int REWARDED_EVT_CLOSED = 4;
    public static final int REWARDED_EVT_REWARD = 5;
    public static final int REWARDED_EVT_LEFT_APP = 6;
    public static final int REWARDED_EVT_LOAD_FAIL = 7;

    /**
     * Interstitial codes reuse 1 to 7, but CLOSED here is 3 whereas the rewarded CLOSED is 4.
     */
    public static final int INTERSTITIAL_EVT_LOADED = 1;
    public static final int INTERSTITIAL_EVT_OPENED = 2;
    public static final int INTERSTITIAL_EVT_CLOSED = 3;
    public static final int INTERSTITIAL_EVT_CLICKED = 4;
    public static final int INTERSTITIAL_EVT_IMPRESSION = 5;
    public static final int INTERSTITIAL_EVT_LEFT_APP = 6;
    public static final int INTERSTITIAL_EVT_LOAD_FAIL = 7;

    /**
     * Banner codes match the interstitial numbering one for one.
     */
    public static final int BANNER_EVT_LOADED = 1;
    public static final int BANNER_EVT_OPENED = 2;
    public static final int BANNER_EVT_CLOSED = 3;
    public static final int BANNER_EVT_CLICKED = 4;
    public static final int BANNER_EVT_IMPRESSION = 5;
    public static final int BANNER_EVT_LEFT_APP = 6;
    public static final int BANNER_EVT_LOAD_FAIL = 7;

    /**
     * Used only to post callbacks onto the UI thread.
     */
    Activity _activity;
    HaxeObject _callbackTarget;
    /**
     * Name of the Haxe function for each ad type; a null name disables that type's events.
     */
    String _rewardedCB;
    String _interstitialCB;
    String _bannerCB;
    BannerAdEventListener _bannerListener;


    public AdMobEventHandler(Activity activity, HaxeObject callbackTarget, String rewardedCB, String interstitialCB, String bannerCB )
    {
        _activity = activity;
        _callbackTarget = callbackTarget;
        // Without a target all three names stay null, so every event method skips its call instead
        // of dereferencing the null target.
        if (_callbackTarget != null)
        {
            _rewardedCB = rewardedCB;
            _interstitialCB = interstitialCB;
            _bannerCB = bannerCB;
        }
    }

    /**
     * Builds the banner listener once and returns the cached one afterwards, so repeated calls
     * give the same object.
     */
    public BannerAdEventListener getBannerAdListener()
    {
        if (_bannerListener != null)
            return _bannerListener;

        // Each method reads the outer _bannerCB when the event fires, so the null check reflects
        // the handler's current state.
        _bannerListener = new BannerAdEventListener() {

            @Override
            public void onAdClicked(String adUnitId) {
                // runOnUiThread runs the call at once when already on the UI thread and otherwise
                // queues it.
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_bannerCB, BANNER_EVT_CLICKED, adUnitId); } });

            }

            @Override
            public void onAdClosed(String adUnitId) {
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_bannerCB, BANNER_EVT_CLOSED, adUnitId); } });
            }

            @Override
            public void onAdFailedToLoad(String adUnitId, int errorCode) {
                // Failure events use call3 to append the integer error code after the ad unit id.
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call3(_bannerCB, BANNER_EVT_LOAD_FAIL, adUnitId, errorCode); } });
            }

            @Override
            public void onAdImpression(String adUnitId) {
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_bannerCB, BANNER_EVT_IMPRESSION, adUnitId); } });
            }

            @Override
            public void onAdLeftApplication(String adUnitId) {
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_bannerCB, BANNER_EVT_LEFT_APP, adUnitId); } });
            }

            @Override
            public void onAdLoaded(String adUnitId) {
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_bannerCB, BANNER_EVT_LOADED, adUnitId); } });
            }

            @Override
            public void onAdOpened(String adUnitId) {
                if (_bannerCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_bannerCB, BANNER_EVT_OPENED, adUnitId); } });
            }

        };

        return _bannerListener;
    }

    @Override
    public void onAdClicked(String adUnitId)
    {
        // Interstitial events come through this class's own methods, which have the same
        // signatures as the banner listener's.
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_interstitialCB, INTERSTITIAL_EVT_CLICKED, adUnitId); } });
    }

    @Override
    public void onAdClosed(String adUnitId)
    {
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_interstitialCB, INTERSTITIAL_EVT_CLOSED, adUnitId); } });
    }

    @Override
    public void onAdFailedToLoad(String adUnitId, int errorCode)
    {
        // Sends INTERSTITIAL_EVT_LOAD_FAIL with the error code; for example, error code 3 reaches
        // Haxe as (7, adUnitId, 3).
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call3(_interstitialCB, INTERSTITIAL_EVT_LOAD_FAIL, adUnitId, errorCode); } });
    }

    @Override
    public void onAdImpression(String adUnitId)
    {
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_interstitialCB, INTERSTITIAL_EVT_IMPRESSION, adUnitId); } });
    }

    @Override
    public void onAdLeftApplication(String adUnitId)
    {
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_interstitialCB, INTERSTITIAL_EVT_LEFT_APP, adUnitId); } });
    }

    @Override
    public void onAdLoaded(String adUnitId)
    {
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_interstitialCB, INTERSTITIAL_EVT_LOADED, adUnitId); } });
    }

    @Override
    public void onAdOpened(String adUnitId)
    {
        if (_interstitialCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_interstitialCB, INTERSTITIAL_EVT_OPENED, adUnitId); } });
    }

    @Override
    public void onRewarded(String adUnitId, RewardedItem item)
    {
        // Reward events use call4 to add the item's amount and type; getAmount and getType are
        // read on the UI thread when the Runnable runs, not when the event arrives.
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call4(_rewardedCB, REWARDED_EVT_REWARD, adUnitId, item.getAmount(), item.getType()); } });
    }

    @Override
    public void onRewardedVideoAdClosed(String adUnitId)
    {
        // Rewarded close sends code 4, unlike the interstitial and banner close code 3.
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_rewardedCB, REWARDED_EVT_CLOSED, adUnitId); } });
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(String adUnitId, int errorCode)
    {
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call3(_rewardedCB, REWARDED_EVT_LOAD_FAIL, adUnitId, errorCode); } });
    }

    @Override
    public void onRewardedVideoAdLeftApplication(String adUnitId)
    {
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_rewardedCB, REWARDED_EVT_LEFT_APP, adUnitId); } });
    }

    @Override
    public void onRewardedVideoAdLoaded(String adUnitId)
    {
        // Loaded is code 1 for all three ad types.
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_rewardedCB, REWARDED_EVT_LOADED, adUnitId); } });
    }

    @Override
    public void onRewardedVideoAdOpened(String adUnitId)
    {
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_rewardedCB, REWARDED_EVT_OPENED, adUnitId); } });
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId)
    {
        // STARTED, code 3, exists only for rewarded ads.
        if (_rewardedCB!=null) _activity.runOnUiThread(new Runnable() { @Override public void run() { _callbackTarget.call2(_rewardedCB, REWARDED_EVT_STARTED, adUnitId); } });
    }
}
