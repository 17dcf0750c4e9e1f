package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        /**
         * <p>Corresponds to <code>cardBackgroundColor</code> attribute.
         */
        public static final int cardBackgroundColor = 2130903134;
        /**
         * <p>Corresponds to <code>cardCornerRadius</code> attribute.
         */
        public static final int cardCornerRadius = 2130903135;
        /**
         * <p>Corresponds to <code>cardElevation</code> attribute.
         */
        public static final int cardElevation = 2130903136;
        /**
         * <p>Corresponds to <code>cardMaxElevation</code> attribute.
         */
        public static final int cardMaxElevation = 2130903137;
        /**
         * <p>Corresponds to <code>cardPreventCornerOverlap</code> attribute.
         */
        public static final int cardPreventCornerOverlap = 2130903138;
        /**
         * <p>Corresponds to <code>cardUseCompatPadding</code> attribute.
         */
        public static final int cardUseCompatPadding = 2130903139;
        /**
         * <p>Corresponds to <code>cardViewStyle</code> attribute.
         */
        public static final int cardViewStyle = 2130903140;
        /**
         * <p>Corresponds to <code>contentPadding</code> attribute.
         */
        public static final int contentPadding = 2130903201;
        /**
         * <p>Corresponds to <code>contentPaddingBottom</code> attribute.
         */
        public static final int contentPaddingBottom = 2130903202;
        /**
         * <p>Corresponds to <code>contentPaddingLeft</code> attribute.
         */
        public static final int contentPaddingLeft = 2130903203;
        /**
         * <p>Corresponds to <code>contentPaddingRight</code> attribute.
         */
        public static final int contentPaddingRight = 2130903204;
        /**
         * <p>Corresponds to <code>contentPaddingTop</code> attribute.
         */
        public static final int contentPaddingTop = 2130903205;
    }
    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 2131034154;
        public static final int cardview_light_background = 2131034155;
        public static final int cardview_shadow_end_color = 2131034156;
        public static final int cardview_shadow_start_color = 2131034157;
    }
    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 2131100391;
        public static final int cardview_default_elevation = 2131100392;
        public static final int cardview_default_radius = 2131100393;
    }
    public static final class style {
        private style() {}

        public static final int Base_CardView = 2131689484;
        public static final int CardView = 2131689668;
        public static final int CardView_Dark = 2131689669;
        public static final int CardView_Light = 2131689670;
    }
    public static final class styleable {
        private styleable() {}

        /**
         * <p>This symbol is the offset where the <code>minHeight</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * <p>This symbol is the offset where the <code>minWidth</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * <p>This symbol is the offset where the <code>cardBackgroundColor</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * <p>This symbol is the offset where the <code>cardCornerRadius</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * <p>This symbol is the offset where the <code>cardElevation</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         * <p>This symbol is the offset where the <code>cardMaxElevation</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * <p>This symbol is the offset where the <code>cardPreventCornerOverlap</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * <p>This symbol is the offset where the <code>cardUseCompatPadding</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * <p>This symbol is the offset where the <code>contentPadding</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         * <p>This symbol is the offset where the <code>contentPaddingBottom</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * <p>This symbol is the offset where the <code>contentPaddingLeft</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * <p>This symbol is the offset where the <code>contentPaddingRight</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * <p>This symbol is the offset where the <code>contentPaddingTop</code>
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;
        /**
         * Attributes that can be used with a CardView.
         * <p>Includes the following attributes:</p>
         * <table>
         *   <colgroup align="left" />
         *   <colgroup align="left" />
         *   <tr><th>Attribute</th><th>Description</th></tr>
         *   <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td></td></tr>
         *   <tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td></td></tr>
         * </table>
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f03005e, 0x7f03005f,
            0x7f030060, 0x7f030061, 0x7f030062, 0x7f030063,
            0x7f0300a1, 0x7f0300a2, 0x7f0300a3, 0x7f0300a4,
            0x7f0300a5
        };
    }
}
