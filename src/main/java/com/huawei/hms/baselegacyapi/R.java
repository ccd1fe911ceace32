package com.huawei.hms.baselegacyapi;

/*
 * R class for base-legacy-api
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 0x7f120304;
        public static final int hms_bindfaildlg_message = 0x7f120305;
        public static final int hms_bindfaildlg_title = 0x7f120306;
        public static final int hms_confirm = 0x7f120307;
        public static final int hms_is_spoof = 0x7f120308;
        public static final int hms_spoof_hints = 0x7f12030a;

        private string() {}
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f1300ed;

        private style() {}
    }

    public static final class id {
        public static final int enable_service_text = 0x7f0a0313;

        private id() {}
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f060120;
        public static final int emui_color_gray_10 = 0x7f060121;
        public static final int emui_color_gray_7 = 0x7f060122;

        private color() {}
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0d0074;

        private layout() {}
    }
}
