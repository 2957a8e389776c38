package reward;

import com.google.android.gms.ads.rewarded.RewardItem;

/** The reward of a second lucky-wheel spin watched as a retry ad (RewardEarnedListener tells it apart). */
public final class RetryAdReward implements RewardItem {
    public final int amount;

    public RetryAdReward(int amount) {
        this.amount = amount;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public String getType() {
        return "retry";
    }
}
