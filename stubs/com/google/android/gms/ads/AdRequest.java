// Stand-in for the AdMob SDK's AdRequest: a request carries nothing; an empty ad unit id is an
// invalid request.
package com.google.android.gms.ads;

public class AdRequest
{
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {}

    public static class Builder
    {
        public AdRequest build() { return new AdRequest(); }
    }
}
