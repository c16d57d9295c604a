/*
 * Immutable pair of a RewardCondition and its text, both stored exactly as the constructor
 * receives them, null included.
 */
package app.velmevia.api;

import com.welnorix.velmevia.api.response.RewardCondition;

public final class RewardEntry {

    public final RewardCondition condition;

    public final String text;

    public RewardEntry(RewardCondition rewardCondition, String s) {
        condition = rewardCondition;
        text = s;
    }
}
