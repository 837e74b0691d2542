// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * A row of tabs from a CommonNavigatorAdapter. In adjust mode the tabs share the width; otherwise
 * they keep their own width and the row scrolls. Both getAdjustMode and isAdjustMode exist because
 * callers use both property names.
 */
public class CommonNavigator extends HorizontalScrollView {

    /**
     * Builds one title view per adapter item in a scrolling row and restyles them when a page is
     * selected; unlike the library's navigator, which extends FrameLayout, it draws no indicator
     * from the adapter.
     */
    private final LinearLayout tabs;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int leftPadding;
    private int rightPadding;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.attach(this);
        notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        notifyDataSetChanged();
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        notifyDataSetChanged();
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public View getTitleView(int index) {
        return tabs.getChildAt(index);
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        setFillViewport(adjustMode);
        tabs.setPadding(leftPadding, 0, rightPadding, 0);
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getTitleView(getContext(), i);
            tabs.addView(v, adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.onSelected(v, i, i == selected);
        }
    }

    /**
     * Only a settled selection updates the tabs here; the library's navigator also follows
     * onPageScrolled offsets between pages.
     */
    public void onPageSelected(int index) {
        selected = index;
        if (adapter == null) return;
        for (int i = 0; i < tabs.getChildCount(); i++) adapter.onSelected(tabs.getChildAt(i), i, i == index);
        final View tab = tabs.getChildAt(index);
        if (tab != null) post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
