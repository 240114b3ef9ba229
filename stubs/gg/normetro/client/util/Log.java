// Stand-in for the client's Squire framework: the plugin log, printed.
package gg.normetro.client.util;

public final class Log {
    private Log() {
    }

    public static void warn(String message) {
        System.err.println("[WARN] " + message);
    }

    public static void error(String message) {
        System.err.println("[ERROR] " + message);
    }
}
