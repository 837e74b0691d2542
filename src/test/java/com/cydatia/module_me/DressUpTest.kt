/*
 * Drives the dress-up center end to end against a local server seeded with a 150-coin user: a car
 * is bought from the shop tab, then worn and taken off from the knapsack tab. Each step clicks
 * real views, pumps the main looper through waitFor until the request's result reaches the UI, and
 * then reads the server's stored state under its lock, so both what is shown and what is saved are
 * checked.
 */
package com.cydatia.module_me

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_me.view.dressup.MeDressUpCenterActivity
import com.cydatia.module_me.view.dressup.knapsack.car.UserCarListFragment
import com.cydatia.module_me.view.dressup.shop.car.CarListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DressUpTest {
    /**
     * Runs at construction, so each test method gets its own server and user; the pair is split
     * into the server and the new user's id.
     */
    private val started = startServerWithUser(coin = 150)
    private val server = started.first
    private val userId = started.second

    @After
    fun tearDown() {
        closeScreens()
        // Called after every test, since each test instance starts its own server in the field
        // initializers above.
        server.shutdown()
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun aCarBoughtInTheShopIsWornAndTakenOffInTheKnapsack() {
        val activity = openScreen(MeDressUpCenterActivity::class.java).get()
        val shop = activity.fragment(CarListFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The shop list is loaded asynchronously; three rows is the catalogue the test expects
        // before it clicks the first one.
        waitFor { shop.childCount == 3 }
        shop.getChildAt(0).performClick()
        assertEquals("100金币", dialogText(R.id.tvPrice).text.toString())
        dialogText(R.id.tvBuy).performClick()
        // The success dialog takes over from the purchase dialog, so the latest dialog's name text
        // is polled; the ?. chain tolerates moments with no dialog or no such view.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvName)?.text?.toString() == "你已兑换青铜座驾" }
        // The 150 starting coins minus the 100-coin price read from the dialog above leave 50.
        assertEquals(50, server.coin(userId))

        // Switching to page 1 makes the pager create the knapsack fragment, and fragment() waits
        // until it exists.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val knapsack = activity.fragment(UserCarListFragment::class.java)
        val mine = knapsack.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Both the view model's single item and a laid-out row are required, because getChildAt(0)
        // below reads the view itself.
        waitFor { knapsack.viewModel.list.size == 1 && mine.childCount >= 1 }
        fun equip() = mine.getChildAt(0).findViewById<TextView>(R.id.tvEquip).text.toString()
        // Reads isUse from the first entry of the user's dress1 array, under the server lock
        // because requests are handled on other threads.
        fun serverUse() = synchronized(server) { server.users.getValue(userId).getAsJsonArray("dress1")[0].asJsonObject.get("isUse").asInt }
        assertEquals("使用", equip())
        // Each pass clicks the row and confirms the dialog: the first pass wears the car (the
        // label changes and isUse becomes 1), and the second takes it off (the label changes back
        // and isUse becomes 0).
        for ((shown, state) in listOf("取消使用" to 1, "使用" to 0)) {
            mine.getChildAt(0).performClick()
            dialogText(R.id.btnConfirm).performClick()
            waitFor { equip() == shown }
            assertEquals(state, serverUse())
        }
    }
}
