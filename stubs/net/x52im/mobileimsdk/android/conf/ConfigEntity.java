/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.android.conf;

/**
 * Where the client connects. The app sets serverIP/serverPort; the system properties
 * mobileimsdk.server.host and mobileimsdk.server.port, when set, take their place (so a run
 * points the app at a LocalIMServer on this machine without editing the app).
 */
public class ConfigEntity {
    public static String serverIP = "127.0.0.1";
    public static int serverPort = 8803;

    private static SenseMode senseMode = SenseMode.MODE_5S;

    public enum SenseMode {
        MODE_3S(3), MODE_5S(5), MODE_10S(10), MODE_15S(15), MODE_30S(30), MODE_60S(60), MODE_120S(120);

        private final int seconds;

        SenseMode(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    public static void setSenseMode(SenseMode mode) {
        senseMode = mode;
    }

    /** Keep-alive interval, also the wait between reconnect attempts. */
    public static int getSenseSeconds() {
        return senseMode.getSeconds();
    }

    public static String getServerHost() {
        return System.getProperty("mobileimsdk.server.host", serverIP);
    }

    public static int getServerPort() {
        String p = System.getProperty("mobileimsdk.server.port");
        return p != null ? Integer.parseInt(p.trim()) : serverPort;
    }
}
