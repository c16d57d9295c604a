/*
 * Sign-in reward rule: dailyIntegral gives the points per day, computeActualIntegral adds
 * bonusIntegral on the bonus days, getActualIntegral caches that list, and getTodayIntegral reads
 * the entry at checkIndays.
 */
package com.welnorix.geniex.core.api.response;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class IntegralSignInRule {

    public int bonusDays;
    public int checkIndays;
    public int bonusIntegral;
    public String briefName;
    @Nullable
    public Integer currentSignStatus;
    @Nullable
    public List<Integer> dailyIntegral;
    /**
     * Cache filled by the first getActualIntegral call; once it is set, later changes to
     * dailyIntegral, bonusDays or bonusIntegral are not seen.
     */
    @Nullable
    private List<Integer> actualIntegral;


    // Adds the bonus to every bonusDays-th day of the daily integral list
    @Nullable
    public final List computeActualIntegral() {
        List daily = this.dailyIntegral;
        List empty;
        // Null input yields an empty list rather than null, so the cache is filled after one call.
        if (daily == null) {
            empty = CollectionsKt.emptyList();
            return empty;
        } else {
            int days = this.bonusDays;
            // Outside this range the daily list itself is returned, with no bonus added.
            if (days != 0 && days <= 7) {
                Iterable iterable = (Iterable)daily;
                Collection result = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
                int index = 0;
                Iterator iterator = iterable.iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    // index is incremented before the check, so day numbers are 1-based: with
                    // bonusDays 3, bonusIntegral 10 and seven days of 5, days 3 and 6 become 15.
                    int previousIndex = index++;
                    // Guards against the counter wrapping past Integer.MAX_VALUE.
                    if (previousIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    int value = ((Number)item).intValue();
                    if (index % this.bonusDays == 0) {
                        value += this.bonusIntegral;
                    }

                    Object boxed = value;
                    result.add(boxed);
                }

                return (List)result;
            } else {
                return daily;
            }
        }
    }

    @Nullable
    public final List<Integer> getActualIntegral() {
        if (this.actualIntegral == null) {
            this.actualIntegral = this.computeActualIntegral();
        }
        return this.actualIntegral;
    }

    public final int getTodayIntegral() {
        int checkInDays = this.checkIndays;
        List integrals;
        // Makes sure the cache is filled before it is read.
        if (this.getActualIntegral() == null) {
            integrals = this.computeActualIntegral();
            this.actualIntegral = integrals;
        }

        integrals = this.getActualIntegral();
        // checkIndays is used as a 0-based index and an out-of-range value gives 0; with the list
        // above and checkIndays 2 the result is 15.
        return integrals != null && checkInDays < integrals.size() ? ((Number)integrals.get(checkInDays)).intValue() : 0;
    }
}
