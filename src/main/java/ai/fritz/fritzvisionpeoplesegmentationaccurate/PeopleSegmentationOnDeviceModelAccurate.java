/*
 * Binds a bundled people-segmentation TensorFlow Lite model to the generic on-device segmentation
 * model by passing its asset path, identifier, version and people mask classes to the superclass
 * constructor.
 */
package ai.fritz.fritzvisionpeoplesegmentationaccurate;

import ai.fritz.vision.imagesegmentation.MaskClass;
import ai.fritz.vision.imagesegmentation.SegmentationClassifications;
import ai.fritz.vision.imagesegmentation.SegmentationOnDeviceModel;

public class PeopleSegmentationOnDeviceModelAccurate extends SegmentationOnDeviceModel {

    private static final int MODEL_VERSION = 1;
    private static final String MODEL_ID = "34af361207574334975eab6250fb30f7";
    private static final String MODEL_PATH = "file:///android_asset/people_hq_768x768_1_1543441179.tflite";
    private static final MaskClass[] CLASSIFICATIONS = SegmentationClassifications.PEOPLE;

    public PeopleSegmentationOnDeviceModelAccurate() {
        super(MODEL_PATH, MODEL_ID, MODEL_VERSION, CLASSIFICATIONS);
    }
}
