package net.lucode.hackware.magicindicator.listener;

import android.widget.TextView;

/** Lets a screen adjust a tab's text view once it is built. Java, so the view may be typed TextView or TextView?. */
public interface OnSetParamTabListener {
    void setParam(TextView tabText, int index);
}
