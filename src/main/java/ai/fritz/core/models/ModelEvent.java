/*
 * Bundles an event name, an EventData payload and a timestamp, and serializes them into one JSON
 * object that nests the payload's own JSON under its data key.
 */
package ai.fritz.core.models;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality uses only the name, ignoring case, and the timestamp, and so does hashCode.
 */
public class ModelEvent {
    private String name;
    private EventData eventData;
    private long timestamp;

    public ModelEvent(String name,
                      EventData eventData,
                      long time) {
        this.name = name;
        this.eventData = eventData;
        this.timestamp = time;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("type", name);
        json.put("timestamp", timestamp);
        // The payload must be non-null here, since its toJson is called directly to build the
        // nested object.
        json.put("data", eventData.toJson());

        return json;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + name + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Using isAssignableFrom lets an instance of any ModelEvent subclass compare equal to a
        // ModelEvent with the same name and timestamp.
        if (!ModelEvent.class.isAssignableFrom(obj.getClass())) {
            return false;
        }

        ModelEvent other = (ModelEvent) obj;

        return this.name.equalsIgnoreCase(other.name)
                && this.timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT keeps the hash in line with equalsIgnoreCase, so "Install"
        // and "INSTALL" at the same timestamp hash alike.
        return Objects.hash(name.toLowerCase(Locale.ROOT), timestamp);
    }
}
