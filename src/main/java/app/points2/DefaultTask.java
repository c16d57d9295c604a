/*
 * A placeholder task whose only variable data is its name. Apart from the name and the title,
 * every property returns a fixed value: no link, icon or progress, id and type -1, zero points,
 * visible, unfinished, status 1, and a click does nothing. The methods under the interface's names
 * forward to these getters, so both sets of names report the same values. Equality and hashing
 * depend on taskName alone.
 */
package app.points2;

import app.account.TaskInfo;

import app.effects.ComposeEffects;

public final class DefaultTask implements TaskInfo {

    public String taskName;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultTask)) {
            return false;
        }
        DefaultTask defaulttaskimpl = (DefaultTask)obj;
        // A null taskName on this side throws NullPointerException. A null taskName on the other
        // side simply compares unequal.
        return taskName.equals(defaulttaskimpl.taskName);
    }

    public final int hashCode() {
        // Integer.hashCode(0) is 0, so the result is taskName.hashCode() * 31. For example, a name
        // hashing to 2 gives 62. A null name throws here as well.
        return Integer.hashCode(0) + taskName.hashCode() * 31;
    }

    public final String toString() {
        // The point count is always printed as 0, matching getTaskPointCount.
        return ComposeEffects.concat("DefaultTaskImpl(taskName=", taskName, ", taskPointCount=0)");
    }

    public final String getLinkUrl() {
        return null;
    }

    public final Integer getProgress() {
        return null;
    }

    public final boolean isVisible() {
        return true;
    }

    public final int getStatus() {
        return 1;
    }

    public final void onClick() {
    }

    public final int getId() {
        return -1;
    }

    public final String getTaskName() {
        return taskName;
    }

    public final int getTaskPointCount() {
        return 0;
    }

    public final String getTitle() {
        return taskName;
    }

    public final String getIconUrl() {
        return null;
    }

    public final int getType() {
        return -1;
    }

    public final boolean isFinished() {
        return false;
    }
    // TaskInfo under the names the interface declares.
    public final int getCount() {
        return getType();
    }

    public final String url() {
        return getLinkUrl();
    }

    public final String getSubtitle() {
        return getIconUrl();
    }

    public final int getIndex() {
        return getTaskPointCount();
    }

    public final String getName() {
        return getTaskName();
    }

    public final boolean getEnabled() {
        return isVisible();
    }

    public final void refresh() {
        onClick();
    }

    public final Integer getPriority() {
        return getProgress();
    }
}
