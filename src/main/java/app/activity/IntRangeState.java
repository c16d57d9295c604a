package app.activity;

/**
 * Either bound may be null. The first constructor argument is the minimum and the second the
 * maximum.
 */
public abstract class IntRangeState extends BaseUiState {
    public final Integer maxValue;
    public final Integer minValue;

    public IntRangeState(Integer length, Integer num) {
        this.minValue = length;
        this.maxValue = num;
    }

    /** The sold count shown under the row (the first bound). */
    public final Integer getSoldCount() {
        return minValue;
    }

    /** The remaining count shown under the row (the second bound). */
    public final Integer getRemainingCount() {
        return maxValue;
    }
}
