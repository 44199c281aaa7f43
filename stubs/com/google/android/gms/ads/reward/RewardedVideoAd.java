// Stand-in for the AdMob SDK's RewardedVideoAd on the stand-in ad network. It answers later on the
// main looper: loadAd reports loaded (and isLoaded() is true after) for a non-empty ad unit id,
// failed with ERROR_CODE_INVALID_REQUEST for an empty one; show() reports opened, started,
// rewarded, closed. The reward is the one last set with setReward by whoever plays the ad
// network, as an ad unit's reward is set in the network's console.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A class with a public constructor here; the SDK's RewardedVideoAd is an interface got from
 * MobileAds.
 */
public class RewardedVideoAd
{
    private static String _rewardType = null;
    private static int _rewardAmount = 0;

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener _listener;
    private boolean _loaded = false;

    public static void setReward(String type, int amount)
    {
        _rewardType = type;
        _rewardAmount = amount;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { _listener = listener; }
    public boolean isLoaded() { return _loaded; }

    public void loadAd(final String adUnitId, AdRequest request)
    {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _loaded = adUnitId != null && !adUnitId.isEmpty();
                if (_listener == null)
                    return;
                if (_loaded)
                    _listener.onRewardedVideoAdLoaded();
                else
                    _listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void show()
    {
        _loaded = false;
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_listener == null)
                    return;
                final String type = _rewardType;
                final int amount = _rewardAmount;
                _listener.onRewardedVideoAdOpened();
                _listener.onRewardedVideoStarted();
                _listener.onRewarded(new RewardItem() {
                    @Override public String getType() { return type; }
                    @Override public int getAmount() { return amount; }
                });
                _listener.onRewardedVideoAdClosed();
            }
        });
    }
}
