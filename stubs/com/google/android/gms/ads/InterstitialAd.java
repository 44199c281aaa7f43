// Stand-in for the AdMob SDK's InterstitialAd on the stand-in ad network. It answers later on the
// main looper: loadAd reports loaded (and isLoaded() is true after) for a non-empty ad unit id,
// failed with ERROR_CODE_INVALID_REQUEST for an empty one; show() reports opened, then closed, as
// when the player closes the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private String _adUnitId;
    private AdListener _listener;
    private boolean _loaded = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { _adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { _listener = listener; }
    public boolean isLoaded() { return _loaded; }

    public void loadAd(AdRequest request)
    {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // A null ad unit id counts as a failed load here, where the SDK throws
                // IllegalStateException if loadAd comes before setAdUnitId.
                _loaded = _adUnitId != null && !_adUnitId.isEmpty();
                if (_listener == null)
                    return;
                if (_loaded)
                    _listener.onAdLoaded();
                else
                    _listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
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
                _listener.onAdOpened();
                _listener.onAdClosed();
            }
        });
    }
}
