/*
 * Callback contract for rewarded video events, called on the UI thread with the id given to
 * loadRewarded; onRewarded also carries the reward's type and amount.
 */
package telvovex.mediation;

public interface RewardedAdEventListener {

    void	onRewarded (String adUnitId, RewardedItem rewardItem);
    void	onRewardedVideoAdClosed (String adUnitId);
    void	onRewardedVideoAdFailedToLoad (String adUnitId, int errorCode);
    void	onRewardedVideoAdLeftApplication (String adUnitId);
    void	onRewardedVideoAdLoaded (String adUnitId);
    void	onRewardedVideoAdOpened (String adUnitId);
    void	onRewardedVideoStarted (String adUnitId);

}
