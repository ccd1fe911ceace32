/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.init;

import java.util.Map;

import xyz.adscope.amps.config.AMPSPrivacyConfig;

public class AMPSInitConfig {
    private final String appId;
    private final String appName;
    private final boolean debugLog;
    private final Map<String, Map<String, Object>> localExtraMap;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debugLog = b.debugLog;
        localExtraMap = b.localExtraMap;
        privacyConfig = b.privacyConfig;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debugLog;
        private Map<String, Map<String, Object>> localExtraMap;
        private AMPSPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder openDebugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder setLocalExtraMap(Map<String, Map<String, Object>> localExtraMap) {
            this.localExtraMap = localExtraMap;
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}
