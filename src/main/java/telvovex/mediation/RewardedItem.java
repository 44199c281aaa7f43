package telvovex.mediation;

/**
 * Represents the reward a user gets when they complete watching a reward video ad. 
 */
public class RewardedItem {

	String _type;
	int _amount;

	/**
	 * Copy of the SDK reward's type and amount, passed to onRewarded.
	 */
	public RewardedItem(String type, int amount) {
		_type = type;
		_amount = amount;
	}	

	public int getAmount() {
		return _amount;
	}

	public String getType() {
		return _type;
	}

}
