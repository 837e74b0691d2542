// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/** Gives a CommonNavigator its tabs. */
public abstract class CommonNavigatorAdapter {

    private CommonNavigator navigator;

    public abstract int getCount();

    /** The view of tab index. */
    public abstract View getTitleView(Context context, int index);

    /** Shows a tab as selected or not. */
    public abstract void onSelected(View titleView, int index, boolean selected);

    public void attach(CommonNavigator navigator) {
        this.navigator = navigator;
    }

    /** The tabs changed: the navigator builds them again. */
    public void notifyDataSetChanged() {
        if (navigator != null) navigator.notifyDataSetChanged();
    }
}
