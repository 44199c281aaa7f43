package telvovex.mediation;

import com.google.android.gms.ads.reward.RewardedVideoAd;

// This class is used to associate ad id information for rewarded videos with info about the ads
// themselves.
class RewardedVideoInfo {
	/**
	 * Holds one loaded or loading rewarded ad; id matches its map key.
	 */
	public String	 		id;
	public RewardedVideoAd	ad;

	public RewardedVideoInfo(String id, RewardedVideoAd ad) {
		this.id = id;
		this.ad = ad;
	}
}
