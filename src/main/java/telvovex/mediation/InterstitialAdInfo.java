package telvovex.mediation;

import com.google.android.gms.ads.InterstitialAd;

// This class is used to associate ad id information for interstitial ads with info about the ads
// themselves.
class InterstitialAdInfo {
	/**
	 * Holds one loaded or loading interstitial; id matches its map key.
	 */
	public String			id;
	public InterstitialAd	ad;

	public InterstitialAdInfo(String id, InterstitialAd ad) {
		this.id		= id;
		this.ad 	= ad;
	}
}
