package ai.fritz.vision.imagesegmentation;

import ai.fritz.core.FritzManagedModel;

/**
 * Container for a managed image segmentation model which is tied to an on device model.
 */
public class SegmentationManagedModel extends FritzManagedModel {

    private MaskClass[] classifications;

    /**
     * Create a managed model Fritz server's managed model information
     *
     * @param modelId unique id of the model on Fritz platform
     * @param classifications List of the valid mask classifications of the model
     */
    public SegmentationManagedModel(String modelId, MaskClass[] classifications) {
        super(modelId);
        // The array is kept by reference, so changes made by a predictor show up here too.
        this.classifications = classifications;
    }


    public MaskClass[] getClassifications() {
        return this.classifications;
    }
}
