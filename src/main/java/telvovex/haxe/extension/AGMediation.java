/*
 * Bridges Haxe code to AdMobMediator. initialize builds the mediator for the main activity and
 * wires one AdMobEventHandler as both its rewarded and interstitial listener, plus the handler's
 * separate banner listener. The lifecycle overrides do nothing.
 */
package telvovex.haxe.extension;

import android.content.Intent;
import android.os.Bundle;

import telvovex.mediation.AdMobMediator;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;

public class AGMediation extends Extension
{
    private static AdMobMediator _instance = null;
    private static AdMobEventHandler _eventHandler = null;

    public static Object initialize(HaxeObject callbackTarget, String adMobKey, boolean sandbox, String rewardedCB, String interstitialCB, String bannerCB)
    {
        // Later calls return the first mediator unchanged and ignore their new key, sandbox flag
        // and callback names.
        if (_instance != null)
            return _instance;

        _instance = AdMobMediator.initialize(Extension.mainActivity,adMobKey,sandbox);
        _eventHandler = new AdMobEventHandler(Extension.mainActivity,callbackTarget,rewardedCB,interstitialCB,bannerCB);
        _instance.setRewardedAdListener(_eventHandler);
        _instance.setInterstitialAdListener(_eventHandler);
        // Banners get a distinct listener object because their callbacks share method names with
        // the interstitial ones.
        _instance.setBannerAdListener(_eventHandler.getBannerAdListener());

        return _instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}
    @Override
    public void onPause() {}
    @Override
    public void onResume() {}
    @Override
    public void onStart() {}
    @Override
    public void onStop() {}
    @Override
    public void onRestart() {}
    @Override
    public void onDestroy() {}
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {return true;}

}
