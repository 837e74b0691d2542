package com.yc.baselibrary.adapter.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.baselibrary.adapter.observable.ObservableAdapterList;

import java.util.HashMap;

/**
 * Holder of one row of a {@link MutableAdapter}. Written in Java so that subclasses may declare the
 * bind map as either HashMap&lt;String, Any&gt; or HashMap&lt;String, Any?&gt;.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /** The row's data, set on every bind before the subclass reads it. */
    public T item;

    /** The row's position at the last bind. */
    public int itemPosition;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Binds a row. Subclasses call super first, so item and itemPosition are current.
     *
     * @param map            values the adapter shares with all its rows
     * @param observableList the adapter's whole list
     */
    public void setViewData(Context context, T item, int position, int viewType, RecyclerView recyclerView,
                            MutableAdapter mutableAdapter, HashMap<String, Object> map,
                            ObservableAdapterList<Object> observableList) {
        this.item = item;
        this.itemPosition = position;
    }
}
