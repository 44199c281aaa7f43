// Stand-in for the AdMob SDK's AdView, a banner of the stand-in ad network. In place of the ad's
// art it shows one solid grey bar, full width and 50 dp high, as a smart banner on a phone.
// loadAd answers later on the main looper: loaded for a non-empty ad unit id, failed with
// ERROR_CODE_INVALID_REQUEST for an empty one. After destroy() it reports nothing more.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Extends View, where the SDK's AdView is a ViewGroup.
 */
public class AdView extends View
{
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private String _adUnitId;
    private AdListener _listener;
    private boolean _destroyed = false;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(String adUnitId) { _adUnitId = adUnitId; }
    /**
     * Size ignored; the SDK's AdView throws IllegalStateException when loadAd finds the size or ad
     * unit id unset.
     */
    public void setAdSize(AdSize adSize) {}
    public void setAdListener(AdListener listener) { _listener = listener; }

    public void loadAd(AdRequest request)
    {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_destroyed || _listener == null)
                    return;
                if (_adUnitId == null || _adUnitId.isEmpty())
                    _listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                else
                    _listener.onAdLoaded();
            }
        });
    }

    public void destroy() { _destroyed = true; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
