// Stand-in for AppUpdate's dialog button listener (APK download/installer library, not served).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
