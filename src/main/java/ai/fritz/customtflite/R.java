package ai.fritz.customtflite;

public final class R {

    private R() {}

    public static final class string {
        public static final int api_base = 0x7f0e001d;

        private string() {}
    }
}
