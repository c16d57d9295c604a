package team.opay.business.cashier.sdk;

public final class R {

    public static final class color {
        public static int http_content = 2131099833;
        public static int http_text_22 = 2131099834;
        public static int http_text_63 = 2131099835;

        private color() {
        }
    }

    public static final class drawable {
        public static int http_svg_error_page = 2131231310;
        public static int op_btn_bg = 2131231644;
        public static int sdk_layer_progress_bar = 2131231951;

        private drawable() {
        }
    }

    public static final class id {
        public static int errorLayout = 2131362181;
        public static int http_error_button = 2131362512;
        public static int http_error_content = 2131362513;
        public static int http_error_icon = 2131362514;
        public static int progressBar = 2131363076;
        public static int webAuth = 2131363612;

        private id() {
        }
    }

    public static final class layout {
        public static int http_request_error_layout = 2131558620;
        public static int sdk_activity_payment = 2131558882;

        private layout() {
        }
    }

    public static final class string {
        public static int http_request_error = 2131952696;
        public static int http_request_no_data = 2131952697;
        public static int http_request_retry = 2131952698;
        public static int sdk_not_supported = 2131953725;

        private string() {
        }
    }

    public static final class style {
        public static int sdkAppTheme = 2132018554;

        private style() {
        }
    }

    private R() {
    }
}
