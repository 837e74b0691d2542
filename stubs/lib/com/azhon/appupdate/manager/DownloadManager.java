// Stand-in for AppUpdate's DownloadManager (APK download/installer library, not served). Nothing is downloaded or
// installed here: download() shows the offer as a plain dialog with the version and description; "更新" (button 0)
// and "取消" (button 1, absent when the update is forced) are reported to the configured listener.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String versionName;
    private String description;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private AlertDialog dialog;

    private DownloadManager(Context context) { this.context = context; }

    public static DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String name) { return this; }
    public DownloadManager setApkUrl(String url) { return this; }
    public DownloadManager setSmallIcon(int res) { return this; }
    public DownloadManager setShowNewerToast(boolean b) { return this; }
    public DownloadManager setConfiguration(UpdateConfiguration c) { configuration = c; return this; }
    public DownloadManager isCloseCheck(boolean b) { return this; }
    public DownloadManager setApkVersionName(String v) { versionName = v; return this; }
    public DownloadManager setApkDescription(String d) { description = d; return this; }

    public void download() {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(description)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("更新", (d, w) -> click(0));
        if (!configuration.isForcedUpgrade()) b.setNegativeButton("取消", (d, w) -> click(1));
        dialog = b.show();
    }

    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) configuration.getButtonClickListener().onButtonClick(id);
    }
}
