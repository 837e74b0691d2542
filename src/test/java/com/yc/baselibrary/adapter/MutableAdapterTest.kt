/*
 * Tests MutableAdapter bound to an ObservableAdapterList inside a real RecyclerView. Each list
 * change must turn into the matching adapter notification, and the holder type is chosen by the
 * item's class. The second test drives load-more: reaching the end asks for more once, waits for
 * `loadMoreComplete`, stops after `loadMoreEnd` and retries when the failed footer is tapped.
 * `settle` measures and lays out the RecyclerView and idles the main looper, so holders are bound
 * and end detection runs.
 */
package com.yc.baselibrary.adapter

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MutableAdapterTest {

    /**
     * The fields are built in declaration order: the activity, the list, the adapter bound to the
     * list, then the RecyclerView, which becomes the activity's content.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = ObservableAdapterList<Any>()
    private val adapter = MutableAdapter(list).apply {
        // String items get TextView holders and Int items plain View holders. The test expects
        // String rows as view type 0 and Int rows as type 1.
        addVhDelegate(String::class.java) { BaseViewHolder<String>(TextView(it.context)) }
        register<Int> { BaseViewHolder(View(it.context)) }
    }
    private val rv = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@MutableAdapterTest.adapter
        activity.setContentView(this)
    }

    private fun settle() {
        // A height of 4000 px is enough for every row plus the footer to be laid out, so a holder
        // can be looked up at any position used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listChangesReachTheAdapterAndPickTheHolderByItemClass() {
        val events = ArrayList<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events.add("all") }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events.add("+$positionStart,$itemCount") }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events.add("-$positionStart,$itemCount") }
        })
        // Traced: `setNewData` sends a full change ("all"), `add` appends "b" at index 2 ("+2,1"),
        // `addData` appends two items at 3 ("+3,2"), and `removeAt(0)` sends "-0,1". That leaves
        // [1, "b", 2, "c"].
        list.setNewData(listOf("a", 1))
        list.add("b")
        list.addData(listOf(2, "c"))
        list.removeAt(0)
        assertEquals(listOf("all", "+2,1", "+3,2", "-0,1"), events)
        assertEquals(4, adapter.itemCount)
        // After the removal, position 0 holds the Int 1 and position 1 holds "b".
        assertEquals(listOf(1, 0), listOf(adapter.getItemViewType(0), adapter.getItemViewType(1)))
        // Page 1 replaces the contents and page 2 appends, giving ["x", "y"].
        list.setCurPageAndNoEmptyList(1, listOf("x"))
        list.setCurPageAndNoEmptyList(2, listOf("y"))
        assertEquals(listOf<Any>("x", "y"), list)
        settle()
        assertEquals("x", (rv.findViewHolderForAdapterPosition(0) as BaseViewHolder<*>).item)
    }

    @Test
    fun reachingTheEndAsksForMoreUntilTheEndIsReported() {
        var asked = 0
        adapter.setOnLoadMoreListener { asked++ }
        adapter.isLoadMoreEnable = true
        list.setNewData(listOf("a", "b"))
        settle()
        // Laying out two short rows reaches the end, so more is requested once and a loading row
        // is appended.
        assertEquals(1, asked)
        assertEquals(3, adapter.itemCount) // the "loading" row
        settle()
        assertEquals(1, asked) // no second request while one runs

        list.addData(listOf("c"))
        // New data followed by `loadMoreComplete` allows the next request. Row "c" lays out, the
        // end is reached again, and the count becomes 2.
        adapter.loadMoreComplete()
        settle()
        assertEquals(2, asked)

        // After `loadMoreEnd`, reaching the end asks for nothing more. The footer sits at position
        // 3, after "a", "b" and "c", and shows the end text.
        adapter.loadMoreEnd()
        settle()
        assertEquals(2, asked)
        val footer = rv.findViewHolderForAdapterPosition(3)!!.itemView as TextView
        assertEquals("没有更多了", footer.text.toString())

        // After a failure the footer becomes tappable, and the tap requests more again.
        adapter.loadMoreFail()
        settle()
        (rv.findViewHolderForAdapterPosition(3)!!.itemView as TextView).performClick()
        assertEquals(3, asked) // tapping the failed row retries
    }
}
