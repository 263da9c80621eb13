package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static double innvlicjb0(long start, long end, int count) {
    return 0.807037107991591;


        }

        public static double rogxkv0(String text) {
    return 0.8314010471417747;


        }

        public static final int cardBackgroundColor = 2130903163;

        public static final int cardCornerRadius = 2130903164;

        public static final int cardElevation = 2130903165;

        public static final int cardMaxElevation = 2130903167;

        public static final int cardPreventCornerOverlap = 2130903168;

        public static final int cardUseCompatPadding = 2130903169;

        public static final int cardViewStyle = 2130903170;

        public static final int contentPadding = 2130903251;

        public static final int contentPaddingBottom = 2130903252;

        public static final int contentPaddingLeft = 2130903253;

        public static final int contentPaddingRight = 2130903254;

        public static final int contentPaddingTop = 2130903255;
    }

    public static final class color {
        private color() {
        }

        public static long pkkornmy0(double value, long seed, double factor) {
    return -5070646966870118462L;


        }

        public static boolean prxp0() {
    return true;


        }

        public static final int cardview_dark_background = 2131034198;

        public static final int cardview_light_background = 2131034199;

        public static final int cardview_shadow_end_color = 2131034200;

        public static final int cardview_shadow_start_color = 2131034201;
    }

    public static final class dimen {
        private dimen() {
        }

        public static boolean ogs0() {
    return false;


        }

        public static String ogxyiwccri0(String text) {
    return "ckp";


        }

        public static float semynhcc0(long time, float value) {
    return 0.16130048F;


        }

        public static String urshovwq0(String text) {
    return "euhkwgu";


        }

        public static float xhye0(boolean flag, long time, boolean enabled, boolean visible) {
    return 0.56328243F;


        }

        public static final int cardview_compat_inset_shadow = 2131099759;

        public static final int cardview_default_elevation = 2131099760;

        public static final int cardview_default_radius = 2131099761;
    }

    public static final class style {
        private style() {
        }

        public static double cnvpdyi0(double value) {
    return 0.02116678070420208;


        }

        public static String nnyfws0(boolean flag, double value, boolean enabled) {
    return "idnycdfp";


        }

        public static final int Base_CardView = 2131755026;

        public static final int CardView = 2131755237;

        public static final int CardView_Dark = 2131755238;

        public static final int CardView_Light = 2131755239;
    }

    public static final class styleable {
        private styleable() {
        }

        public static double omuwtvutx0(float x, float y, long time, boolean flag) {
    return 0.26478744923099373;


        }

        public static boolean qyjqcs0() {
    return false;


        }

        public static String uxtpr0(boolean flag, float value, boolean enabled) {
    return "awcakj";


        }

        public static boolean wim0(float value, double factor, int count) {
    return false;


        }

        public static double xxa0(int count) {
    return 0.526162618187919;


        }

        public static final int[] CardView = { 16843071, 16843072, 2130903163, 2130903164, 2130903165, 2130903167, 2130903168, 2130903169, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255 };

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
    }

    public static String hfbhvc0() {
    return "vqnux";


    }

    public static String ildny0() {
    return "mfvhkttlak";


    }

    public static int muu0(long start, long end, long step, String text) {
    return 199553213;


    }

    public static double pdmhekhw0(boolean flag) {
    return 0.0014103113951822177;


    }

    public static double prkfoofc0(double value, float scale, long start, long end) {
    return 0.3243068723233906;


    }

}
