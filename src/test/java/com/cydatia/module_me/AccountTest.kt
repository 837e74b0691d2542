/*
 * Exercises account screens of the me module against a stub server that holds one logged-in user.
 * The tests cover changing a bound phone by checking the old number and then binding a new one,
 * refusing a wrong code, cancelling the account, applying for certification and saving labels. The
 * server and user id come from startServerWithUser when the test instance is built. Reads and
 * edits of that user's server record are made under the server's lock. Codes the screens request
 * are read back from the server's smsCodes map, and results are checked both on screen and in the
 * server's record.
 */
package com.cydatia.module_me

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_main.view.login.LoginHomeActivity
import com.cydatia.module_me.view.accountsecurity.AccountSecurityActivity
import com.cydatia.module_me.view.bindphone.BindPhoneActivity
import com.cydatia.module_me.view.cancellation.CancelAccountActivity
import com.cydatia.module_me.view.certifiedanchor.CertifiedActivity
import com.cydatia.module_me.view.certifiedanchor.CertifiedMainActivity
import com.cydatia.module_me.view.updatephone.UpdatePhoneActivity
import com.cydatia.module_me.view.updatephone.UpdatePhoneVM
import com.cydatia.module_me.view.useredit.mark.MarkActivity
import com.cydatia.stub.smsCodes
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.manager.ActivityManager
import com.yc.baselibrary.widget.TitleBar
import com.yc.module_base.LiveSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val started = startServerWithUser(coin = 0)
    private val server = started.first
    private val me = started.second

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    /**
     * Returns the user's record on the server, looked up by the id in me; getValue throws if the
     * record is missing.
     */
    private fun user() = synchronized(server) { server.users.getValue(me) }

    /** The screens ignore a second tap within 500 ms. */
    private fun View.tapAgain() {
        Thread.sleep(500)
        performClick()
    }

    /** Asks for a code on [send] and types the one the server issued for [phone] into [field]. */
    private fun enterCode(send: View, phone: String, field: EditText) {
        send.performClick()
        // Waits until the server has issued a code for this phone before reading it.
        waitFor { server.smsCodes[phone] != null }
        field.setText(server.smsCodes[phone])
    }

    @Test
    fun aBoundPhoneIsChangedByCheckingTheOldNumberThenBindingTheNewOne() {
        // the account security row itself keeps the first commit's "not supported yet" toast; the screens open by route
        openScreen(AccountSecurityActivity::class.java).get().findViewById<View>(R.id.phoneView).performClick()
        assertEquals("暂不支持更换手机号", ShadowToast.getTextOfLatestToast())

        synchronized(server) { user().addProperty("phone", "13800000001") }
        // The session gets the same phone as the server record, matching the number passed to the
        // screen.
        LiveSession.user = LiveSession.user?.copy(phone = "13800000001")
        val update = openScreen(UpdatePhoneActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            UpdatePhoneActivity::class.java).putExtra(UpdatePhoneVM.ARG_PHONE_NUM, "13800000001")).get()
        // The number is shown masked: 13800000001 appears as its first three and last three digits
        // with four stars between them.
        assertEquals("138****001", update.findViewById<TextView>(R.id.tvPhoneNum).text.toString())
        // Tapping Next with no code entered only shows the code hint.
        update.findViewById<View>(R.id.tvNext).performClick()
        assertEquals(update.getString(R.string.text_phone_code_hint), ShadowToast.getTextOfLatestToast())
        enterCode(update.findViewById(R.id.tvTime), "13800000001", update.findViewById(R.id.etCode))
        // tapAgain keeps this second Next tap outside the ignore window of the first one.
        update.findViewById<View>(R.id.tvNext).tapAgain()
        val intent = waitForStart(BindPhoneActivity::class.java)
        // The old-number screen finishes when it hands over to binding.
        assertTrue(update.isFinishing)

        val bind = openScreen(BindPhoneActivity::class.java, intent).get()
        bind.findViewById<EditText>(R.id.etPhone).setText("13900000002")
        bind.findViewById<View>(R.id.tvBind).performClick()
        assertEquals(bind.getString(R.string.text_phone_code_hint), ShadowToast.getTextOfLatestToast())
        enterCode(bind.findViewById(R.id.tvTime), "13900000002", bind.findViewById(R.id.etCode))
        bind.findViewById<View>(R.id.tvBind).tapAgain()
        // The bind screen finishes once the server accepts the code, and the server's record then
        // holds the new number.
        waitFor { bind.isFinishing }
        assertEquals("13900000002", synchronized(server) { user().get("phone").asString })
    }

    @Test
    fun aWrongCodeLeavesBindAndChangePhoneOpenWithTheServersMessage() {
        val bind = openScreen(BindPhoneActivity::class.java).get()
        bind.findViewById<EditText>(R.id.etPhone).setText("13900000002")
        // No code was requested for this number, so the server refuses 000000 and the screen must
        // stay open showing the server's message.
        bind.findViewById<EditText>(R.id.etCode).setText("000000")
        bind.findViewById<View>(R.id.tvBind).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(bind.isFinishing)

        // Clears the toasts so the wait below cannot pass on the bind screen's earlier message.
        ShadowToast.reset()
        synchronized(server) { user().addProperty("phone", "13800000001") }
        val update = openScreen(UpdatePhoneActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            UpdatePhoneActivity::class.java).putExtra(UpdatePhoneVM.ARG_PHONE_NUM, "13800000001")).get()
        update.findViewById<EditText>(R.id.etCode).setText("000000")
        update.findViewById<View>(R.id.tvNext).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(update.isFinishing)
    }

    @Test
    fun cancellingTheAccountFreezesItAndReturnsToLogin() {
        ActivityManager.register(RuntimeEnvironment.getApplication())
        openScreen(AccountSecurityActivity::class.java).get().findViewById<View>(R.id.cancelAccount).performClick()
        // The security screen starts the cancel screen, which is then opened from that intent.
        val cancel = openScreen(CancelAccountActivity::class.java, waitForStart(CancelAccountActivity::class.java)).get()
        cancel.findViewById<View>(R.id.tvCancel).performClick()
        waitForStart(LoginHomeActivity::class.java)
        assertTrue(cancel.isFinishing)
        // The server must mark the user as frozen and drop the token made of t plus the user's id.
        // The app must also clear its cached token.
        assertTrue(synchronized(server) { user().get("frozen").asBoolean && "t$me" !in server.tokens })
        assertNull(Cache.getString("user_token"))
    }

    @Test
    fun certificationWantsThreePhotosThenIsUnderReview() {
        // The controller is kept so the screen can be paused and resumed later.
        val controller = openScreen(CertifiedMainActivity::class.java)
        val state = controller.get().findViewById<TextView>(R.id.tvState)
        waitFor { state.text.toString() == "未认证" }
        controller.get().findViewById<View>(R.id.tvGo).performClick()
        val form = openScreen(CertifiedActivity::class.java, waitForStart(CertifiedActivity::class.java)).get()
        form.findViewById<View>(R.id.tvCommit).performClick()
        // Committing with no photos only shows a toast.
        assertEquals("请先上传三张照片", ShadowToast.getTextOfLatestToast())
        // the photos' upload addresses (the picker is the device's)
        form.viewModel.apply { positiveCodeImage = "p1"; backCodeImage = "p2"; readyImage = "p3" }
        form.findViewById<View>(R.id.tvCommit).performClick()
        waitFor { form.isFinishing }
        // The third photo's address must be saved in the server's authApply record.
        assertEquals("p3", synchronized(server) { user().getAsJsonObject("authApply").get("readyImage")?.asString })
        // After a pause and resume, the screen must show the under-review state with tvGo hidden.
        controller.pause().resume()
        waitFor { state.text.toString() == "认证审核中" }
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.tvGo).visibility)
    }

    @Test
    fun labelsPickedInMarkAreSaved() {
        val mark = openScreen(MarkActivity::class.java).get()
        val rows = mark.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for five label rows from the server.
        waitFor { rows.childCount == 5 }
        rows.getChildAt(0).performClick()
        // Rows 0 and 2 are picked, which the checks below expect as label ids 1 and 3.
        rows.getChildAt(2).performClick()
        // the title's right text (save)
        mark.findViewById<TitleBar>(R.id.titleBar).getChildAt(2).performClick()
        waitFor { mark.isFinishing }
        // The saved labels must reach the session as well as the server record.
        assertEquals(listOf(1, 3), LiveSession.user?.labels?.map { it.id })
        assertEquals(listOf("唱歌", "聊天"), synchronized(server) { user().getAsJsonArray("labels").map { it.asJsonObject.get("name").asString } })
    }
}
