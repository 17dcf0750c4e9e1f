package ai.fritz.fritzvisionpeoplesegmentationaccurate;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f0e001f;
        public static final int api_base = 0x7f0e001d;

        private string() {}
    }

    public static final class id {
        public static final int surface_view = 0x7f080172;
        public static final int texture_view = 0x7f080198;

        private id() {}
    }

    public static final class attr {
        public static final int gpuimage_show_loading = 0x7f0300f1;
        public static final int gpuimage_surface_type = 0x7f0300f2;

        private attr() {}
    }

    public static final class styleable {
        public static final int[] GPUImageView = {
                0x7f0300f1
                , 0x7f0300f2
        };
        public static final int GPUImageView_gpuimage_show_loading = 0;
        public static final int GPUImageView_gpuimage_surface_type = 1;

        private styleable() {}
    }
}
