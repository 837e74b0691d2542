package net.lucode.hackware.magicindicator.listener;

/** A tab was tapped. Java, so implementers may declare the index as they like. */
public interface OnTabSelectListener {
    void onSelect(int index);
}
