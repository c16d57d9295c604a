package com.welnorix.geniex.core.notify;

/**
 * One jump target of a notification event (EventBean.levelTypeDtos): its type ("packageName",
 * "deeplink" or "url") and the value of that type.
 */
public final class JumpDtos {

    public String type;

    public String value;
}
