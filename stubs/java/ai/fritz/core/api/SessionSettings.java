// Stand-in for the vision SDK's SessionSettings class: the settings the API serves, as JSON fields.
package ai.fritz.core.api;

import com.google.gson.annotations.SerializedName;

public class SessionSettings {
    @SerializedName("batch_size")
    private int batchSize;

    public int getBatchSize() {
        return batchSize;
    }
}
