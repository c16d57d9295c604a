/*
 * Provides four shared ToolState instances named idle, running, success and failed. The class adds
 * no fields, so the four differ only by reference.
 */
package app.diagnostic.ui;

public final class ToolCategory extends ToolState {
    public static final ToolCategory IDLE = new ToolCategory();
    public static final ToolCategory RUNNING = new ToolCategory();
    public static final ToolCategory SUCCESS = new ToolCategory();
    public static final ToolCategory FAILED = new ToolCategory();
}
