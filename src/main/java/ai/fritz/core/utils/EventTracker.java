/*
 * Keeps one lazily created, process-wide tracker that turns model timings and installs into
 * ModelEvents and adds them to a ModelEventQueue. The tracker is inert until init, or both
 * setters, supply an ApiClient and a queue. Each track method checks this first and drops the
 * event with a warning if either is missing. Otherwise it builds the event through
 * ModelEventFactory and queues it. Flushing and settings refresh delegate straight to the queue
 * and the client.
 */
package ai.fritz.core.utils;

import ai.fritz.core.ApiClient;
import ai.fritz.core.FritzOnDeviceModel;
import ai.fritz.core.ModelEventQueue;
import ai.fritz.core.constants.ModelEventName;
import ai.fritz.core.factories.ModelEventFactory;
import ai.fritz.core.models.ModelEvent;

import android.util.Log;

public class EventTracker {
    private static final String TAG = EventTracker.class.getSimpleName();


    /**
     * volatile makes the double-checked locking in getInstance publish a fully built tracker to
     * other threads.
     */
    private static volatile EventTracker instance;
    private ModelEventQueue eventQueue;
    private ApiClient apiClient;

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public static void setInstance(EventTracker instance) {
        EventTracker.instance = instance;
    }

    public static void destroy() {
        // After this, the next getInstance call creates a fresh tracker that has no client or
        // queue until init runs again.
        instance = null;
    }

    public void init(ApiClient apiClient, ModelEventQueue eventQueue) {
        this.apiClient = apiClient;
        this.eventQueue = eventQueue;
    }

    public boolean isInitialized() {
        return apiClient != null && eventQueue != null;
    }

    public void trackCustomTiming(ModelEventName name,
                                  FritzOnDeviceModel model,
                                  long timeInNanoseconds) {
        if (!isInitialized()) {
            Log.w(TAG, "Fritz is not initialized. Tracking event cancelled");
            return;
        }

        // The nanoseconds become whole milliseconds only for the log line, e.g. 2,750,000 ns gives
        // 2.0. The factory still receives the raw nanosecond value.
        double duration = Math.floor(timeInNanoseconds / 1000000.0);
        Log.d(TAG, name.getName() + " took " + duration + "ms to run.");

        ModelEvent modelEvent = ModelEventFactory.createCustomTimingEvent(
                name,
                model,
                timeInNanoseconds
        );

        eventQueue.add(modelEvent);
    }

    public void trackPrediction(FritzOnDeviceModel model, long timeInNanoseconds) {
        if (!isInitialized()) {
            Log.w(TAG, "Fritz is not initialized. Tracking event cancelled");
            return;
        }

        ModelEvent event =
                ModelEventFactory.createPredictionTiming(model, timeInNanoseconds);
        eventQueue.add(event);
    }

    public void trackInstall(FritzOnDeviceModel model) {
        if (!isInitialized()) {
            Log.w(TAG, "Fritz is not initialized. Tracking event cancelled");
            return;
        }

        Log.d(TAG, model.toString() + " installed");
        ModelEvent event =
                ModelEventFactory.createInstallEvent(model);
        eventQueue.add(event);
    }

    /**
     * Immediately dispatch all the events in the event queue.
     */
    public void flushEvents() {
        // There is no initialization check here, so a queue must have been set through init or
        // setEventQueue beforehand.
        eventQueue.flush();
    }

    /**
     * Will check with the server and make sure we get the latest session settings.
     */
    public void checkSessionSettings() {
        // Like flushEvents, this skips the initialization check and requires an ApiClient to be
        // set.
        apiClient.fetchSettings();
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setEventQueue(ModelEventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }
}
