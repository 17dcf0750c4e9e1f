// Stand-in for the vision SDK's ModelEventQueue class: keeps events until flush() sends them to the API.
package ai.fritz.core;

import ai.fritz.core.models.ModelEvent;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ModelEventQueue {
    private static final String TAG = ModelEventQueue.class.getSimpleName();

    private final ApiClient apiClient;
    private final List<ModelEvent> events = new ArrayList<>();

    public ModelEventQueue(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public synchronized void add(ModelEvent event) {
        events.add(event);
    }

    /**
     * Sends all queued events as one JSON array; they stay queued when the API does not take them.
     */
    public synchronized void flush() {
        if (events.isEmpty()) {
            return;
        }
        JSONArray body = new JSONArray();
        try {
            for (ModelEvent event : events) {
                body.put(event.toJson());
            }
        } catch (JSONException e) {
            Log.w(TAG, "Events could not be written as JSON", e);
            return;
        }
        if (apiClient.sendEvents(body.toString())) {
            events.clear();
        }
    }
}
