/*
 * Drives the wallet's recharge flow under Robolectric against a server seeded with one user
 * holding 100 coins. The test first recharges while `PayAPI.channel` is unpaid and checks that
 * neither the server nor the screen balance moves. It then installs a channel that settles the
 * latest order on the server before reporting completion, and expects the balance to reach 160.
 * Next it opens the recharge history, which must list exactly one record. Finally it recreates the
 * wallet screen with a counting channel and checks that no payment starts again. `tearDown` puts
 * `PayAPI.channel` back to `UNPAID`, because the test overwrites that global assignment.
 */
package com.cydatia.module_me

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_me.view.rechargerecord.RechargeRecordActivity
import com.cydatia.module_me.view.wallet.WalletActivity
import com.cydatia.stub.lastOrderNo
import com.cydatia.stub.settleOrder
import com.laiwanya.paylibrary.core.PayAPI
import com.yc.baselibrary.widget.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletTest {
    /**
     * `startServerWithUser` returns a pair of server and user id. All three fields are read when
     * the instance is constructed, so every test instance gets its own server.
     */
    private val started = startServerWithUser(coin = 100)
    private val server = started.first
    private val userId = started.second

    @After
    fun tearDown() {
        // The test replaces this shared channel twice. Restoring `UNPAID` keeps later tests from
        // inheriting a channel that pays or counts.
        PayAPI.channel = PayAPI.UNPAID
        closeScreens()
        server.shutdown()
    }

    /**
     * Picks the first recharge option and confirms it. The row click opens a dialog, and its
     * recharge button is taken from the latest dialog Robolectric recorded.
     */
    private fun recharge(activity: WalletActivity) {
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter can report its 6 options before the RecyclerView has laid out any child.
        // `getChildAt(0)` would then be null, so both conditions are required.
        waitFor { rows.adapter?.itemCount == 6 && rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRecharge).performClick()
    }

    @Test
    fun unpaidRechargeGrantsNothingAndAPaidOneReloadsTheBalance() {
        val wallet = openScreen(WalletActivity::class.java)
        val activity = wallet.get()
        val money = activity.findViewById<TextView>(R.id.tvMoney)
        // The balance loads asynchronously, and 100 is the coin count the server was seeded with.
        waitFor { money.text.toString() == "100" }

        // the stand-in payment answers unpaid: a failure message, no coins
        recharge(activity)
        waitFor { ShadowToast.getTextOfLatestToast() == "支付服务不可用，订单未支付" }
        // Checking the server's count as well as the label shows no coins were granted at all, not
        // just that the screen failed to refresh.
        assertEquals(100, server.coin(userId))
        assertEquals("100", money.text.toString())

        // a payment service that pays (set here, by the test) takes the success path
        PayAPI.channel = PayAPI.Channel { type, _, callback ->
            server.settleOrder(server.lastOrderNo(userId)!!)
            callback.onComplete(type, "ok")
        }
        recharge(activity)
        waitFor { money.text.toString() == "160" }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(160, server.coin(userId))

        // the recharge history (title's right text) lists the paid order only
        activity.findViewById<TitleBar>(R.id.titleBar).getChildAt(2).performClick()
        val records = openScreen(RechargeRecordActivity::class.java, waitForStart(RechargeRecordActivity::class.java)).get()
        val rows = records.findViewById<RecyclerView>(R.id.recyclerView)
        // The count must be exactly 1: the unpaid order from the first attempt must not appear,
        // only the settled one.
        waitFor { records.viewModel.list.size == 1 && rows.childCount >= 1 }
        assertEquals("60金币", rows.getChildAt(0).findViewById<TextView>(R.id.tvCoin).text.toString())
        // The pattern pins the payment label, two spaces and a minute-precision timestamp, so the
        // exact time of the run does not matter.
        assertTrue(rows.getChildAt(0).findViewById<TextView>(R.id.tvTime).text.matches(Regex("支付宝  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))

        // the screen made anew (turned) on the same view model starts no second payment
        var paid = 0
        // Any payment started during recreation would bump this counter. 0 below means the
        // recreated screen launched none.
        PayAPI.channel = PayAPI.Channel { _, _, _ -> paid++ }
        wallet.recreate()
        // `recreate` swaps in a new Activity instance, so the test waits for `get()` to return a
        // different object before asserting.
        waitFor { wallet.get() !== activity }
        assertEquals(0, paid)
    }
}
