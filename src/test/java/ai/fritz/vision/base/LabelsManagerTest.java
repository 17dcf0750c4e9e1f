/*
 * Loads label lists from a text asset and from a framework string-array resource, with the SDK
 * configured on the Robolectric application before each test. Every line of the asset is kept,
 * blank ones included, and a missing asset surfaces as a RuntimeException.
 */
package ai.fritz.vision.base;

import static org.junit.Assert.assertEquals;

import ai.fritz.core.Fritz;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabelsManagerTest {
    @Before
    public void setUp() {
        Fritz.configure(RuntimeEnvironment.getApplication());
    }

    @Test
    public void labelsFromAnAssetsFileKeepEveryLine() {
        assertEquals(Arrays.asList("background", "person", "", "cat"),
                LabelsManager.loadLabelsFromAssetsFile("labels.txt"));
    }

    @Test
    public void labelsFromAStringArray() {
        // A framework array is used, so the test needs no resource of its own.
        assertEquals(Arrays.asList("Home", "Work", "Other", "Custom"),
                LabelsManager.loadLabelsFromResources(android.R.array.emailAddressTypes));
    }

    @Test(expected = RuntimeException.class)
    public void aMissingLabelsFileFails() {
        LabelsManager.loadLabelsFromAssetsFile("missing.txt");
    }
}
