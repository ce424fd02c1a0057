package com.zenderex.SchoolBoyRunaway;

/**
 * Unity Android main module R class.
 */

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static int fab_margin = 0x7f0a005a;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 0x7f0b0057;
    }

    public static final class id {
        private id() {}

        public static int unitySurfaceView = 0x7f010000;
    }

    public static final class string {
        private string() {}

        public static int FreeformWindowOrientation_landscape = 0x7f030000;
        public static int FreeformWindowOrientation_portrait = 0x7f030001;
        public static int FreeformWindowSize_maximize = 0x7f030002;
        public static int FreeformWindowSize_phone = 0x7f030003;
        public static int FreeformWindowSize_tablet = 0x7f030004;
        public static int app_name = 0x7f030005;
        public static int first_fragment_label = 0x7f030023;
        public static int game_view_content_description = 0x7f030006;
        public static int get_reward = 0x7f030024;
        public static int hello_first_fragment = 0x7f030025;
        public static int hello_second_fragment = 0x7f030026;
        public static int next = 0x7f030027;
        public static int not_Ad = 0x7f030028;
        public static int previous = 0x7f030029;
        public static int second_fragment_label = 0x7f03002b;
    }

    public static final class style {
        private style() {}

        public static int BaseUnityTheme = 0x7f040000;
        public static int UnityThemeSelector = 0x7f040001;
        public static int UnityThemeSelector_Translucent = 0x7f040002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f020004;
        public static int ic_launcher_foreground = 0x7f020003;
        public static int ic_launcher_round = 0x7f020005;
    }
}
