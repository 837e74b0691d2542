package com.yc.baselibrary.adapter.observable

import androidx.recyclerview.widget.RecyclerView

/**
 * A list that tells the adapters showing it about every change, so view models only edit the list.
 * Changes must be made on the main thread.
 */
class ObservableAdapterList<T> : ArrayList<T>() {

    private val adapters = ArrayList<RecyclerView.Adapter<*>>()

    fun attach(adapter: RecyclerView.Adapter<*>) {
        if (!adapters.contains(adapter)) adapters.add(adapter)
    }

    /** Replaces the whole content; null clears it. */
    fun setNewData(data: Collection<T>?) {
        super.clear()
        if (data != null) super.addAll(data)
        refreshAll()
    }

    fun addData(data: Collection<T>) {
        addAll(data)
    }

    fun addData(data: Collection<T>, notifyAll: Boolean) {
        if (!notifyAll) return addData(data)
        super.addAll(data)
        refreshAll()
    }

    /** The first page replaces the content, later pages are appended. */
    fun setCurPageAndNoEmptyList(page: Int, list: List<T>) {
        if (page <= 1) setNewData(list) else addData(list)
    }

    override fun add(element: T): Boolean {
        super.add(element)
        inserted(size - 1, 1)
        return true
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        inserted(index, 1)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val start = size
        super.addAll(elements)
        inserted(start, elements.size)
        return elements.isNotEmpty()
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        super.addAll(index, elements)
        inserted(index, elements.size)
        return elements.isNotEmpty()
    }

    override fun removeAt(index: Int): T {
        val old = super.removeAt(index)
        if (isEmpty()) refreshAll() else adapters.forEach { it.notifyItemRemoved(index) }
        return old
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        if (index < 0) return false
        removeAt(index)
        return true
    }

    override fun set(index: Int, element: T): T {
        val old = super.set(index, element)
        adapters.forEach { it.notifyItemChanged(index) }
        return old
    }

    override fun clear() {
        super.clear()
        refreshAll()
    }

    override fun removeAll(elements: Collection<T>): Boolean = super.removeAll(elements.toSet()).also { refreshAll() }

    override fun retainAll(elements: Collection<T>): Boolean = super.retainAll(elements.toSet()).also { refreshAll() }

    private fun inserted(start: Int, count: Int) {
        if (count == 0) return
        // From or to empty the adapter's extra rows change too, so redraw everything.
        if (size == count) refreshAll() else adapters.forEach { it.notifyItemRangeInserted(start, count) }
    }

    private fun refreshAll() = adapters.forEach { it.notifyDataSetChanged() }
}
