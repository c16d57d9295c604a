/*
 * Response pairing a marketing position with the list of detailed activities shown in it. Either
 * may be null.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class ActivityConfig {

    public Position position;

    public List<ActivityDetailed> activityList;
}
