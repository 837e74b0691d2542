/*
 * Rows are bound from dataList, and init attaches this adapter so that every edit of that list is
 * shown. A view type is an index into the parallel classes/factories lists, and one reserved type
 * marks the paging footer. Paging is a small state machine. Binding the last row while idle posts
 * a request that moves to loading and calls the listener; loadMoreComplete, loadMoreEnd and
 * loadMoreFail then move it on, and each change redraws the whole list.
 */
package com.yc.baselibrary.adapter.viewHolder

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.R
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.adapter.observable.ObservableAdapterList

/**
 * Adapter for lists of mixed rows: each item class gets its holder factory (addVhDelegate/register),
 * the list is shown as it is and every change to it is shown at once. As a [LoadMoreAble] it asks
 * for the next page when the last row is bound and shows the paging state in an extra last row.
 */
class MutableAdapter(val dataList: ObservableAdapterList<Any> = ObservableAdapterList()) :
    RecyclerView.Adapter<BaseViewHolder<*>>(), LoadMoreAble {

    /**
     * A class's index in classes is both its view type and the index of its factory.
     */
    private val classes = ArrayList<Class<*>>()
    private val factories = ArrayList<(ViewGroup) -> BaseViewHolder<*>>()

    /** Values shared with every row's bind. */
    val map = HashMap<String, Any>()

    /**
     * Set only while attached; it is used to post load requests and is handed to each row's bind.
     */
    private var recyclerView: RecyclerView? = null
    private var onLoadMore: (() -> Unit)? = null
    private var loadState = STATE_IDLE

    override var isLoadMoreEnable = false
        set(value) {
            field = value
            // The whole list is redrawn because the footer row may appear or vanish.
            notifyDataSetChanged()
        }

    init {
        dataList.attach(this)
    }

    fun <T> addVhDelegate(clazz: Class<T>, factory: (ViewGroup) -> BaseViewHolder<T>) = register(clazz, factory)

    fun <T> register(clazz: Class<T>, factory: (ViewGroup) -> BaseViewHolder<T>) {
        val index = classes.indexOf(clazz)
        // Registering a class again replaces its factory but keeps its view type.
        if (index >= 0) factories[index] = factory else {
            classes.add(clazz)
            factories.add(factory)
        }
    }

    inline fun <reified T> register(noinline factory: (ViewGroup) -> BaseViewHolder<T>) = register(T::class.java, factory)

    /**
     * While idle no footer shows, so after loadMoreComplete the list ends at its last data row
     * until the next request.
     */
    private val hasFooter get() = isLoadMoreEnable && dataList.isNotEmpty() && loadState != STATE_IDLE

    override fun getItemCount() = dataList.size + if (hasFooter) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (position >= dataList.size) return TYPE_FOOTER
        val clazz = dataList[position].javaClass
        // An exact class match wins; otherwise the earliest registered supertype is used, so the
        // order of register calls decides which factory subclasses get.
        val index = classes.indexOf(clazz).takeIf { it >= 0 } ?: classes.indexOfFirst { it.isAssignableFrom(clazz) }
        // A row whose class matches nothing throws here rather than binding a wrong holder.
        check(index >= 0) { "No view holder registered for ${clazz.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Any type except the footer is an index from getItemViewType, so it selects the factory
        // directly.
        if (viewType != TYPE_FOOTER) return factories[viewType](parent)
        val tv = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(-1, resources.getDimensionPixelSize(R.dimen.base_load_more_height))
            setTextColor(resources.getColor(R.color.base_load_more_text))
            // Only a failed page can be retried by tapping the footer; in the other states a tap
            // does nothing.
            setOnClickListener { if (loadState == STATE_FAIL) requestMore() }
        }
        return BaseViewHolder<Any>(tv).apply { setFullSpan() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (position >= dataList.size) {
            (holder.itemView as TextView).setText(
                when (loadState) {
                    STATE_END -> R.string.base_load_more_end
                    STATE_FAIL -> R.string.base_load_more_fail
                    else -> R.string.base_load_more_loading
                }
            )
            return
        }
        (holder as BaseViewHolder<Any?>).setViewData(
            holder.itemView.context, dataList[position], position, getItemViewType(position),
            recyclerView, this, map, dataList
        )
        // Only the last data row of an enabled, idle adapter with a listener triggers a request.
        // The posted block checks idle again, so two binds before it runs still give one request.
        if (position == dataList.size - 1 && isLoadMoreEnable && loadState == STATE_IDLE && onLoadMore != null) {
            // Not while RecyclerView is laying out: the footer row appears with the request.
            recyclerView?.post { if (loadState == STATE_IDLE) requestMore() }
        }
    }

    private fun requestMore() {
        // Loading is set before the listener runs, so a listener that finishes at once can still
        // move the state on.
        setState(STATE_LOADING)
        onLoadMore?.invoke()
    }

    private fun setState(state: Int) {
        // Setting the same state again skips the full redraw.
        if (loadState == state) return
        loadState = state
        notifyDataSetChanged()
    }

    override fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        onLoadMore = listener
    }

    override fun loadMoreComplete() = setState(STATE_IDLE)

    override fun loadMoreEnd() = setState(STATE_END)

    override fun loadMoreFail() = setState(STATE_FAIL)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The layout manager is read at attach time, so a grid must be set on the RecyclerView
        // before the adapter for the footer to get a full row.
        val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
        val old = lm.spanSizeLookup
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Wraps the previous lookup so data rows keep their span sizes.
            override fun getSpanSize(position: Int) =
                if (getItemViewType(position) == TYPE_FOOTER) lm.spanCount else old.getSpanSize(position)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    private companion object {
        /**
         * Int.MAX_VALUE cannot clash with a factory index.
         */
        const val TYPE_FOOTER = Int.MAX_VALUE
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_END = 2
        const val STATE_FAIL = 3
    }
}
