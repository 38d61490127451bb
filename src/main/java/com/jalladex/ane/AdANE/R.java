package com.jalladex.ane.AdANE;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_launcher=2131099824;
        private drawable() {}
    }
    public static final class id {
        public static final int ad_choices_container=2131165268;
        public static final int appinstall_app_icon=2131165286;
        public static final int appinstall_call_to_action=2131165287;
        public static final int appinstall_headline=2131165288;
        public static final int bg_view=2131165304;
        public static final int contentad_call_to_action=2131165339;
        public static final int contentad_headline=2131165340;
        public static final int contentad_image=2131165341;
        public static final int contentad_logo=2131165342;
        public static final int native_ad_call_to_action=2131165479;
        public static final int native_ad_icon=2131165481;
        public static final int native_ad_title=2131165482;
        private id() {}
    }
    public static final class layout {
        public static final int ad_app_install=2131361827;
        public static final int ad_content=2131361828;
        public static final int fb_native_ad_layout=2131361836;
        private layout() {}
    }
    public static final class string {
        public static final int ad_attribution=2131623975;
        public static final int app_name=2131623977;
        public static final int call_to_action_attribution=2131623986;
        public static final int rate_dialog_cancel=2131624032;
        public static final int rate_dialog_message=2131624033;
        public static final int rate_dialog_no=2131624034;
        public static final int rate_dialog_ok=2131624035;
        public static final int rate_dialog_title=2131624036;
        public static final int sponsored_attribution=2131624045;
        public static final int title_attribution=2131624058;
        private string() {}
    }
    public static final class style {
        public static final int AppBaseTheme=2131689477;
        public static final int AppTheme=2131689478;
        private style() {}
    }
}
