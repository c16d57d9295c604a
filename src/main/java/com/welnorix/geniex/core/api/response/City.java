/*
 * City entry usable in checkable lists: getName returns cityName, and the check flag is held only
 * in this object and changed through setChecked.
 */
package com.welnorix.geniex.core.api.response;

import app.account2.CheckableItem;

public final class City implements CheckableItem {
    public long id;
    public String cityName;
    private boolean check;


    @Override
    public final void setChecked(boolean check) {
        this.check = check;
    }


    @Override
    public final String getName() {
        return this.cityName;
    }


    @Override
    public final boolean isChecked() {
        return this.check;
    }
}
