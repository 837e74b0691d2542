// Stand-in for AppUpdate's update-dialog settings (APK download/installer library, not served). Only the settings
// the stand-in DownloadManager acts on are kept.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;

public class UpdateConfiguration {
    boolean forcedUpgrade;
    OnButtonClickListener buttonClickListener;

    /**
     * These setters drop their argument in this stub, unlike AppUpdate, whose configuration keeps
     * each setting.
     */
    public UpdateConfiguration setEnableLog(boolean b) { return this; }
    public UpdateConfiguration setShowBgdToast(boolean b) { return this; }
    public UpdateConfiguration setJumpInstallPage(boolean b) { return this; }
    public UpdateConfiguration setDialogImage(int res) { return this; }
    public UpdateConfiguration setDialogProgressBarColor(int color) { return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { return this; }
    public UpdateConfiguration setShowNotification(boolean b) { return this; }
    public UpdateConfiguration setForcedUpgrade(boolean b) { forcedUpgrade = b; return this; }
    public UpdateConfiguration setButtonClickListener(OnButtonClickListener l) { buttonClickListener = l; return this; }

    public boolean isForcedUpgrade() { return forcedUpgrade; }
    public OnButtonClickListener getButtonClickListener() { return buttonClickListener; }
}
