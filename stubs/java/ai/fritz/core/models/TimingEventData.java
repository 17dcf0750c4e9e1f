// Stand-in for the vision SDK's timing event payload: which model ran and how long it took.
package ai.fritz.core.models;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingEventData implements EventData {
    private final String modelUid;
    private final int modelVersion;
    private final long durationNanoseconds;

    public TimingEventData(String modelUid, int modelVersion, long durationNanoseconds) {
        this.modelUid = modelUid;
        this.modelVersion = modelVersion;
        this.durationNanoseconds = durationNanoseconds;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("model_uid", modelUid);
        json.put("model_version", modelVersion);
        json.put("duration_ns", durationNanoseconds);
        return json;
    }
}
