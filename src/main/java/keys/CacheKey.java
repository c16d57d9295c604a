/*
 * An immutable key made of ranks, texts and a flag. toKey, equals and hashCode all use only title,
 * subtitle, group and rank. sort and enabled take no part in any of them, so keys that differ only
 * in those two fields count as the same key.
 */
package keys;

import android.text.TextUtils;

import java.util.Arrays;

public final class CacheKey {
    public final int rank;
    public final int group;
    public final int sort;
    public final String title;
    public final String subtitle;
    public final boolean enabled;

    public CacheKey(int aRank, int aGroup, int aSort, String aTitle, String aSubtitle, boolean isOn) {
        this.title = aTitle;
        this.subtitle = aSubtitle;

        this.rank = aRank;
        this.group = aGroup;
        this.sort = aSort;

        this.enabled = isOn;
    }

    public final String toKey() {
        // The parts are joined with dashes. For example, title "Sale", subtitle "Top", group 2 and
        // rank 5 give "Sale-Top-2-5", and a null text appears as "null".
        return title + "-" + subtitle + "-" + group + "-" + rank;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof CacheKey) {
            final CacheKey that = (CacheKey) o;
            // TextUtils.equals treats two nulls as equal, so keys with null titles or subtitles
            // can still match.
            return TextUtils.equals(title, that.title) && TextUtils.equals(subtitle, that.subtitle)
                    && group == that.group && rank == that.rank;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equality is defined by the key fields, so the hash must be too.
        return Arrays.hashCode(new Object[] {title, subtitle, group, rank});
    }
}
