/*
 * Immutable options for a permission request, made only through Builder, whose fields the private
 * constructor copies once. Only the permissions and the custom dialog can be set; the five texts
 * are fixed English defaults that every built instance carries.
 */
package com.sy.permission;

import com.sy.base.BaseDialog;

/**
 * What Acp asks for: the permissions, and the texts of the rationale and denied dialogs (or a
 * custom dialog that replaces both).
 */
public class AcpOptions {

    private final String[] permissions;
    private final String rationalMessage;
    private final String rationalBtnText;
    private final String deniedMessage;
    private final String deniedCloseBtn;
    private final String deniedSettingBtn;
    private final BaseDialog customDialog;

    private AcpOptions(Builder builder) {
        // The array is stored as given, not copied, so later changes to the caller's array show
        // here too.
        permissions = builder.permissions;
        rationalMessage = builder.rationalMessage;
        rationalBtnText = builder.rationalBtnText;
        deniedMessage = builder.deniedMessage;
        deniedCloseBtn = builder.deniedCloseBtn;
        deniedSettingBtn = builder.deniedSettingBtn;
        customDialog = builder.customDialog;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getRationalMessage() {
        return rationalMessage;
    }

    public String getRationalBtnText() {
        return rationalBtnText;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public String getDeniedCloseBtn() {
        return deniedCloseBtn;
    }

    public String getDeniedSettingBtn() {
        return deniedSettingBtn;
    }

    public BaseDialog getCustomDialog() {
        return customDialog;
    }

    public static class Builder {
        /**
         * Defaults to an empty array, so building without setPermissions gives no permissions
         * rather than null.
         */
        private String[] permissions = new String[0];
        private final String rationalMessage = "This feature needs the following permissions. Please allow them.";
        private final String rationalBtnText = "OK";
        private final String deniedMessage = "A required permission was denied. You can allow it in the app settings.";
        private final String deniedCloseBtn = "Close";
        private final String deniedSettingBtn = "Settings";
        /**
         * Null unless setCustomDialog is called.
         */
        private BaseDialog customDialog;

        public Builder setPermissions(String... permissions) {
            // Varargs: passing two names, as the album does with read and write storage, stores a
            // two-element array.
            this.permissions = permissions;
            return this;
        }

        public Builder setCustomDialog(BaseDialog customDialog) {
            this.customDialog = customDialog;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
