/*
 * Loads classification labels as a list of strings, either one per line from an app asset file or
 * from a string-array resource, both through Fritz's application context.
 */
package ai.fritz.vision.base;

import android.content.res.Resources;

import ai.fritz.core.Fritz;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class LabelsManager {
    public static List<String> loadLabelsFromAssetsFile(String labelsFilePath) {
        List<String> labels = new Vector<>();
        String line;

        try {
            BufferedReader br =
                    new BufferedReader(
                            new InputStreamReader(
                                    Fritz.getAppContext().getAssets().open(labelsFilePath)));

            // Each line, blank ones included, becomes one label in file order.
            while ((line = br.readLine()) != null) {
                labels.add(line);
            }
            br.close();
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception.
            throw new RuntimeException("Problem reading label file!" , e);
        }
        return labels;
    }

    public static List<String> loadLabelsFromResources(int rawFileResource) {
        Resources resources = Fritz.getAppContext().getResources();

        // The resource must be a string array; the returned list is fixed-size.
        return Arrays.asList(resources.getStringArray(rawFileResource));
    }
}
