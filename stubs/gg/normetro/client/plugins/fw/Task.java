// Stand-in for the client's Squire framework: one step that the plugin tries every game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    /** True when the task acted. */
    public abstract boolean run();

    protected void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
