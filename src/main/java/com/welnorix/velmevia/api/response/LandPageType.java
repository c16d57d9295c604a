/*
 * String codes for the kind of landing page: internal web, external web, app jump or page jump.
 */
package com.welnorix.velmevia.api.response;

public final class LandPageType {

    /**
     * LANDING_PAGE_TYPE_WEB_LINK_INSIDE = 内部web
     */
    public static final String LANDING_PAGE_TYPE_WEB_LINK_INSIDE = "WEB_LINK_INSIDE";

    /**
     * LANDING_PAGE_TYPE_WEB_LINK_OUTSIDE = 外部web
     */
    public static final String LANDING_PAGE_TYPE_WEB_LINK_OUTSIDE = "WEB_LINK_OUTSIDE";

    /**
     * LANDING_PAGE_TYPE_APP_JUMP = APP跳转
     */
    public static final String LANDING_PAGE_TYPE_APP_JUMP = "APP_JUMP";

    /**
     * LANDING_PAGE_TYPE_PAGE_JUMP = 页面跳转
     */
    public static final String LANDING_PAGE_TYPE_PAGE_JUMP = "PAGE_JUMP";

    /**
     * This shared instance has no state.
     */
    public static final LandPageType INSTANCE = new LandPageType();
}
