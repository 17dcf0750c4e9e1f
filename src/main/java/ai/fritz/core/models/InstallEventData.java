/*
 * Holds the model uid, version and isOta flag of an installed model, and writes them into a new
 * JSON object under the keys model_uid, model_version and is_ota.
 */
package ai.fritz.core.models;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallEventData implements EventData {
    private String modelUid;
    private int modelVersion;
    private boolean isOta;

    public InstallEventData(String modelUid, int modelVersion, boolean isOta) {
        this.modelUid = modelUid;
        this.modelVersion = modelVersion;
        this.isOta = isOta;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("model_uid", modelUid);
        json.put("model_version", modelVersion);
        json.put("is_ota", isOta);

        return json;
    }
}
