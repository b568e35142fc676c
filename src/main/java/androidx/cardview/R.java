package androidx.cardview;

public final class R
{
    private R() {}

    public static final class attr
    {
        public static final int cardBackgroundColor;
        public static final int cardCornerRadius;
        public static final int cardElevation;
        public static final int cardMaxElevation;
        public static final int cardPreventCornerOverlap;
        public static final int cardUseCompatPadding;
        public static final int cardViewStyle;
        public static final int contentPadding;
        public static final int contentPaddingBottom;
        public static final int contentPaddingLeft;
        public static final int contentPaddingRight;
        public static final int contentPaddingTop;

        private attr() {}

        static
        {
            cardViewStyle = 2130968723;
            cardBackgroundColor = 2130968716;
            cardCornerRadius = 2130968717;
            cardElevation = 2130968718;
            cardMaxElevation = 2130968720;
            cardUseCompatPadding = 2130968722;
            cardPreventCornerOverlap = 2130968721;
            contentPadding = 2130968860;
            contentPaddingBottom = 2130968861;
            contentPaddingLeft = 2130968863;
            contentPaddingRight = 2130968864;
            contentPaddingTop = 2130968866;
        }
    }

    public static final class color
    {
        public static final int cardview_dark_background;
        public static final int cardview_light_background;
        public static final int cardview_shadow_end_color;
        public static final int cardview_shadow_start_color;

        private color() {}

        static
        {
            cardview_light_background = 2131099697;
            cardview_dark_background = 2131099696;
            cardview_shadow_start_color = 2131099699;
            cardview_shadow_end_color = 2131099698;
        }
    }

    public static final class dimen
    {
        public static final int cardview_compat_inset_shadow;
        public static final int cardview_default_elevation;
        public static final int cardview_default_radius;

        private dimen() {}

        static
        {
            cardview_compat_inset_shadow = 2131165269;
            cardview_default_elevation = 2131165270;
            cardview_default_radius = 2131165271;
        }
    }

    public static final class style
    {
        public static final int Base_CardView;
        public static final int CardView;
        public static final int CardView_Dark;
        public static final int CardView_Light;

        private style() {}

        static
        {
            Base_CardView = 2131820559;
            CardView = 2131820820;
            CardView_Light = 2131820822;
            CardView_Dark = 2131820821;
        }
    }

    public static final class styleable
    {
        public static final int CardView[];
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}

        static 
        {
            CardView = (new int[] {
                0x101013f, 0x1010140, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f040090, 0x7f040091, 0x7f040092, 
                0x7f04011c, 0x7f04011d, 0x7f04011f, 0x7f040120, 0x7f040122
            });
        }
    }

}
