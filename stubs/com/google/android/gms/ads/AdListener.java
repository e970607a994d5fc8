// Stand-in for the Google Mobile Ads SDK's AdListener (an ad service, not rebuilt here): the
// callbacks the app overrides; the stand-in AdView never calls them.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
