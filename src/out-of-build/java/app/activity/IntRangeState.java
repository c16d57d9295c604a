package app.activity;

/**
 * Either bound may be null. The first constructor argument is the minimum and the second the
 * maximum.
 */
public abstract class IntRangeState extends UiState {
    public final Integer maxValue;
    public final Integer minValue;

    public IntRangeState(Integer length, Integer num) {
        this.minValue = length;
        this.maxValue = num;
    }
}
