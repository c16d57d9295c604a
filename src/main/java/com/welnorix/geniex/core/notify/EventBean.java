/*
 * Holds the data of one notification or popup event as plain, public, mutable fields with no logic
 * of their own. It also defines four string constants for popup show types.
 */
package com.welnorix.geniex.core.notify;

import java.util.List;

import app.notify.EventBeanCompanion;

public final class EventBean {

    public List<JumpDtos> levelTypeDtos;

    public String operateType;

    public boolean outerExplorer;

    public String icon;

    public String imgUrl;

    public String pageName;

    public String pkgName;

    public String okBtnTxt;

    public String desc;

    public String popImgUrl;

    public String popupType;

    public String url;

    public static final int $stable = 8;


    /**
     * These are popup show-type strings. Nothing in this class checks popupType against them, so
     * any string can be stored there.
     */
    public static final String PUSH_SHOW_TYPE_BOTTOM_POPUP = "bottomPopup";

    public static final String PUSH_SHOW_TYPE_CENTRAL_POPUP = "centralPopup";

    public static final String PUSH_SHOW_TYPE_CUSTOMIZE_POPUP = "customizePopup";

    public static final String PUSH_SHOW_TYPE_TOP_POPUP = "topPopup";
    public static final EventBeanCompanion Companion = new EventBeanCompanion();
}
