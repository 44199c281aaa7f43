// Stand-in for the AppLovin ad SDK: takes the call and does nothing else.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk
{
    public static void initializeSdk(Context context) {}
}
