package com.mintegral.msdk.banner;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int mintegral_banner_close = 2131099852;
        public static final int mintegral_cm_backward = 2131099855;
        public static final int mintegral_cm_backward_disabled = 2131099856;
        public static final int mintegral_cm_backward_nor = 2131099857;
        public static final int mintegral_cm_backward_selected = 2131099858;
        public static final int mintegral_cm_end_animation = 2131099859;
        public static final int mintegral_cm_exits = 2131099860;
        public static final int mintegral_cm_exits_nor = 2131099861;
        public static final int mintegral_cm_exits_selected = 2131099862;
        public static final int mintegral_cm_forward = 2131099863;
        public static final int mintegral_cm_forward_disabled = 2131099864;
        public static final int mintegral_cm_forward_nor = 2131099865;
        public static final int mintegral_cm_forward_selected = 2131099866;
        public static final int mintegral_cm_head = 2131099867;
        public static final int mintegral_cm_highlight = 2131099868;
        public static final int mintegral_cm_progress = 2131099869;
        public static final int mintegral_cm_refresh = 2131099870;
        public static final int mintegral_cm_refresh_nor = 2131099871;
        public static final int mintegral_cm_refresh_selected = 2131099872;
        public static final int mintegral_cm_tail = 2131099873;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131492893;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558405;
        public static final int MintegralAppTheme = 2131558581;

        private style() {
        }
    }

    public static final class xml {
        public static final int mtg_provider_paths = 2131689472;
        public static final int network_security_config = 2131689473;

        private xml() {
        }
    }
}
