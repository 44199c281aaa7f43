// Stand-in for the AdMob SDK's AdSize: only the smart banner, sized by the stand-in AdView.
package com.google.android.gms.ads;

public class AdSize
{
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
