// Stand-in for the vision SDK's EventData type: an event payload that writes itself as JSON.
package ai.fritz.core.models;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventData {
    JSONObject toJson() throws JSONException;
}
