package cn.zenbedex.android.bind.service;

/**
 * The six values one probe collected, in the order CollectEntry stores them.
 */
public interface CollectSource {
    String getFirst();

    String getSecond();

    String getThird();

    String getFourth();

    String getFifth();

    String getSixth();
}
