// Stand-in for the AdMob SDK's MobileAds: initialize takes the call and does nothing else.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    public static void initialize(Context context, String applicationID) {}

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        // New each call, unlike the SDK's singleton.
        return new RewardedVideoAd();
    }
}
