/*
 * Tests the event tracker against a stub server that collects each request body it receives in a
 * static list. setUp starts the server, empties that list and destroys the tracker singleton, so
 * each test begins with a fresh getInstance. One test checks that three tracked events reach the
 * server as one JSON array in tracking order, and that session settings are fetched and stored.
 * The other checks that events tracked before init are not kept for a later flush.
 */
package ai.fritz.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.fritz.core.ApiClient;
import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.core.ModelEventQueue;
import ai.fritz.core.api.SessionSettings;
import ai.fritz.core.constants.ModelEventName;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.FritzApi;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The uid m1 and version 3 given here are what the install event has to carry in its data.
     */
    private final FritzOnDeviceModel model = new FritzOnDeviceModel("file:///android_asset/m.tflite", "m1", 3);

    @Before
    public void setUp() {
        StubServer.start();
        FritzApi.RECEIVED.clear();
        EventTracker.destroy();
    }

    @Test
    public void eventsReachTheApiAsJsonAndSettingsAreStored() throws Exception {
        // Created first, since the test later reads the stored settings back from this session.
        SessionManager.createSession(context, "key", "app", "device");
        ApiClient apiClient = new ApiClient(context);
        EventTracker tracker = EventTracker.getInstance();
        tracker.init(apiClient, new ModelEventQueue(apiClient));

        tracker.trackInstall(model);
        tracker.trackPrediction(model, 2_750_000L);
        tracker.trackCustomTiming(ModelEventName.PREDICTION, model, 1_000L);
        tracker.flushEvents();
        tracker.flushEvents();

        // One body: the second flush had nothing left to send.
        assertEquals(1, FritzApi.RECEIVED.size());
        // Each element is an object with a type, a timestamp and a data object, in the order the
        // events were tracked.
        JSONArray events = new JSONArray(FritzApi.RECEIVED.get(0));
        assertEquals(3, events.length());
        JSONObject install = events.getJSONObject(0);
        assertEquals("model_installed", install.getString("type"));
        assertTrue(install.getLong("timestamp") > 0);
        assertEquals("m1", install.getJSONObject("data").getString("model_uid"));
        assertEquals(3, install.getJSONObject("data").getInt("model_version"));
        assertEquals(Boolean.FALSE, install.getJSONObject("data").get("is_ota"));
        assertEquals("prediction", events.getJSONObject(1).getString("type"));
        // The duration arrives as given, in nanoseconds, with no conversion: 2_750_000 stays
        // 2750000.
        assertEquals(2_750_000L, events.getJSONObject(1).getJSONObject("data").getLong("duration_ns"));
        assertEquals(1_000L, events.getJSONObject(2).getJSONObject("data").getLong("duration_ns"));

        // Expects the stub's settings reply to leave a batch size of 10 in the stored session.
        tracker.checkSessionSettings();
        SessionSettings settings = SessionManager.getSession(context).getSettings();
        assertEquals(10, settings.getBatchSize());
    }

    @Test
    public void eventsAreDroppedUntilTheTrackerIsInitialized() {
        EventTracker tracker = EventTracker.getInstance();
        tracker.trackInstall(model);
        tracker.trackPrediction(model, 1L);
        tracker.trackCustomTiming(ModelEventName.PREDICTION, model, 1L);

        ApiClient apiClient = new ApiClient(context);
        tracker.init(apiClient, new ModelEventQueue(apiClient));
        // This flush finds nothing queued from before init, so no body reaches the server.
        tracker.flushEvents();

        assertTrue(FritzApi.RECEIVED.isEmpty());
    }
}
