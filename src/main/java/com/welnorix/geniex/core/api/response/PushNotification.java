/*
 * Holds a nextTime value and a list of PushRecord messages.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class PushNotification {

    public Long nextTime;

    public List<PushRecord> message;

}
