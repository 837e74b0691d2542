// Stand-in for UMeng U-Verify's authorisation page configuration (sign-in SDK, not served). The stand-in sign-in
// shows no page, so the builder takes the settings and keeps none.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

/**
 * Carries no settings: create gives a bare UMAuthUIConfig whatever the builder was given, whereas
 * in U-Verify the built config carries those settings to the authorisation page.
 */
public class UMAuthUIConfig {

    public static class Builder {
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int color) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setCheckboxHidden(boolean hidden) { return this; }
        public Builder setCheckedImgDrawable(Drawable d) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setStatusBarUIFlag(int flag) { return this; }
        public Builder setSloganText(String text) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavReturnImgDrawable(Drawable d) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setSwitchAccText(String text) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setLogoImgDrawable(Drawable d) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public UMAuthUIConfig create() { return new UMAuthUIConfig(); }
    }
}
