// Stand-in for the vision SDK's Session class: the app's API identity and its settings.
package ai.fritz.core.api;

public class Session {
    private final String apiKey;
    private final String appId;
    private final String deviceId;
    private SessionSettings settings;

    public Session(String apiKey, String appId, String deviceId) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SessionSettings getSettings() {
        return settings;
    }

    public void setSettings(SessionSettings settings) {
        this.settings = settings;
    }
}
