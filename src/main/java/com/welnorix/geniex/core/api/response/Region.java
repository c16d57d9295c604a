/*
 * A selectable country or region for a CheckableItem list. It exposes regionName as the name and
 * keeps the checked flag in a private field that starts false.
 */
package com.welnorix.geniex.core.api.response;

import app.account2.CheckableItem;

/**
 * 国家/地区
 */
public final class Region implements CheckableItem {

    public long id;

    public String regionName;

    private boolean check;

    @Override
    public void setChecked(boolean checked) {
        check = checked;
    }

    @Override
    public String getName() {
        return regionName;
    }

    @Override
    public boolean isChecked() {
        return check;
    }
}
