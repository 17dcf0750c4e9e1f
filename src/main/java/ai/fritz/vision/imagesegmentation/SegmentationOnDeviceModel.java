/*
 * Holds the file path, id and version of an on-device segmentation model together with the mask
 * classes its output channels map to. mergeFromManagedModel builds one from a loaded model's file
 * details and a managed model's class list.
 */
package ai.fritz.vision.imagesegmentation;

import ai.fritz.core.FritzOnDeviceModel;

/**
 * Container for an on device image segmentation model.
 */
public class SegmentationOnDeviceModel extends FritzOnDeviceModel {

    private MaskClass[] classifications;

    public static SegmentationOnDeviceModel mergeFromManagedModel(
            FritzOnDeviceModel onDeviceModel,
            SegmentationManagedModel managedModel) {
        // The managed model's class array is passed by reference, not copied, so both models share
        // it.
        return new SegmentationOnDeviceModel(
                onDeviceModel.getModelPath(),
                onDeviceModel.getModelId(),
                onDeviceModel.getModelVersion(),
                managedModel.getClassifications());
    }

    public SegmentationOnDeviceModel(String modelFilePath,
                                     String modelId,
                                     int version,
                                     MaskClass[] classifications) {
        super(modelFilePath, modelId, version);
        this.classifications = classifications;
    }

    public MaskClass[] getClassifications() {
        return this.classifications;
    }
}
