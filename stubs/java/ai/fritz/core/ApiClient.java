// Stand-in for the vision SDK's ApiClient class: JSON over HTTP to the API named by the api_base string.
// Calls block, so callers run them off the main thread.
package ai.fritz.core;

import ai.fritz.core.api.SessionSettings;
import ai.fritz.core.utils.SessionManager;
import ai.fritz.vision.R;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiClient {
    private static final String TAG = ApiClient.class.getSimpleName();

    private final Context context;
    private final String baseUrl;

    public ApiClient(Context context) {
        this.context = context;
        this.baseUrl = context.getString(R.string.api_base);
    }

    /**
     * Posts a JSON body to the events endpoint; true only when the API answers with a 2xx status.
     */
    boolean sendEvents(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "events").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            return status / 100 == 2;
        } catch (IOException e) {
            Log.w(TAG, "Sending events failed", e);
            return false;
        }
    }

    /**
     * Reads the session settings from the API and stores them in the saved session.
     */
    public void fetchSettings() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "settings").openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                Log.w(TAG, "Settings request failed: " + connection.getResponseCode());
                connection.disconnect();
                return;
            }
            SessionSettings settings;
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                settings = new Gson().fromJson(in, SessionSettings.class);
            }
            connection.disconnect();
            SessionManager.updateSessionSettings(context, settings);
        } catch (IOException e) {
            Log.w(TAG, "Fetching settings failed", e);
        }
    }
}
