// Stand-in for the AdMob SDK's RewardItem: the reward that the stand-in ad network grants.
package com.google.android.gms.ads.reward;

public interface RewardItem
{
    String getType();
    int getAmount();
}
