// Stand-in for the vision SDK's ProcessingContext class: hands out one RenderScript for the app context.
package ai.fritz.vision;

import ai.fritz.core.Fritz;

import android.renderscript.RenderScript;

public class ProcessingContext {
    private static ProcessingContext instance;

    private RenderScript rs;

    public static synchronized ProcessingContext getInstance() {
        if (instance == null) {
            instance = new ProcessingContext();
        }
        return instance;
    }

    public synchronized RenderScript getRS() {
        if (rs == null) {
            rs = RenderScript.create(Fritz.getAppContext());
        }
        return rs;
    }
}
