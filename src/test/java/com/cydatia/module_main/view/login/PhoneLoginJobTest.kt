/*
 * Drives the login screens end to end against a fresh stub server for each test: the login home
 * with its agreement tick box and links, the phone number checks, sending and resending an SMS
 * code, and the one-click sign-in buttons. setUp starts the server and points the app's HTTP layer
 * at it before any screen opens. tearDown closes the opened screens before the server shuts down,
 * so no request outlives it. Results are read from toasts, the next started activity's intent,
 * LiveSession.user, the cached token and the server's own users, tokens and smsCodes maps.
 */
package com.cydatia.module_main.view.login

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import com.cydatia.module_main.R
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_main.startStubServer
import com.cydatia.module_main.view.login.phone.PhoneLoginActivity
import com.cydatia.module_main.view.login.phonecode.PhoneCodeActivity
import com.cydatia.module_main.view.main.MainActivity
import com.cydatia.module_main.view.register.SelectGenderActivity
import com.cydatia.module_main.nextStarted
import com.cydatia.module_main.waitFor
import com.cydatia.module_main.waitForStart
import com.cydatia.stub.StubServer
import com.cydatia.stub.smsCodes
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.LiveSession
import com.yc.module_base.net.LiveHttp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneLoginJobTest {

    private lateinit var server: StubServer
    /**
     * One fixed number for the code tests; the server's smsCodes map is read by this key.
     */
    private val phone = "13800000001"

    @Before
    fun setUp() {
        server = startStubServer()
        // Runs after startStubServer has set app.api.url, so the HTTP client is built against this
        // test's server.
        LiveHttp.initHttp(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    @Test
    fun loginHomeLeadsToPhoneLoginOnceTheAgreementIsTicked() {
        val home = openScreen(LoginHomeActivity::class.java).get()
        home.findViewById<TextView>(R.id.tvOther).performClick()
        // While the agreement is not ticked, tapping tvOther starts nothing; tapping
        // ivNoticeSelect ticks it.
        assertNull(shadowOf(home).nextStartedActivity)
        home.findViewById<android.view.View>(R.id.ivNoticeSelect).performClick()
        home.findViewById<TextView>(R.id.tvOther).performClick()
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun agreementLinksOpenTheWebView() {
        val home = openScreen(LoginHomeActivity::class.java).get()
        val notice = home.findViewById<TextView>(R.id.tvNotice)
        val text = notice.text as Spanned
        // Each agreement title is paired with the address its link must open.
        for ((title, url) in listOf("用户协议" to "http://h5.app.example/anchor", "红桃用户隐私协议" to "http://h5.app.example/conceal")) {
            val at = text.indexOf("《$title》")
            // Finds the clickable span that covers the first character of the bracketed title;
            // single() fails if there is none or more than one. Its onClick must start the web
            // view with that title and address as extras.
            text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(notice)
            val page = shadowOf(home).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals(url, page.getStringExtra("h5_url"))
            assertEquals(title, page.getStringExtra("h5_title"))
        }
    }

    @Test
    fun phoneNumberIsCheckedBeforeTheCodeScreen() {
        val screen = openScreen(PhoneLoginActivity::class.java).get()
        val next = screen.findViewById<TextView>(R.id.tvNext)
        // An empty field and a malformed number each stop at their own toast, and neither one
        // opens the code screen.
        for ((input, hint) in listOf("" to R.string.text_login_phone_num_hint, "2380000000" to R.string.text_login_phone_ready_num_hint)) {
            screen.findViewById<EditText>(R.id.etPhone).setText(input)
            next.performClick()
            assertEquals(screen.getString(hint), ShadowToast.getTextOfLatestToast())
            Thread.sleep(600) // the button ignores taps within 500 ms
        }
        screen.findViewById<EditText>(R.id.etPhone).setText(phone)
        next.performClick()
        assertEquals(phone, waitForStart(PhoneCodeActivity::class.java).getStringExtra("phone_num"))
    }

    @Test
    fun codeIsSentCountsDownAndLogsInANewUserThenAKnownOne() {
        val intent = Intent().putExtra("phone_num", phone)
        var screen = openScreen(PhoneCodeActivity::class.java, intent).get()
        // The code screen requests a code as soon as it opens. The test waits until the server
        // holds a code for this phone and the success toast has been shown.
        waitFor("code sent") { server.smsCodes[phone] != null && ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        val time = screen.findViewById<TextView>(R.id.tvTime)
        assertFalse(time.isEnabled)
        // Advances the main looper's clock by 61 seconds instead of sleeping, which must run the
        // countdown to its end and enable tvTime again.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(61))
        assertTrue("countdown over, resend offered", time.isEnabled)
        // The toast count is noted so that the wait below needs a new toast, not the one from the
        // first send.
        val toasts = ShadowToast.shownToastCount()
        time.performClick()
        assertFalse("resend restarts the countdown", time.isEnabled)
        waitFor("code sent again") { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == "验证码已发送" }

        // Enters a code that is sure to differ from the issued one: 000000, or 111111 if the
        // server happened to issue 000000.
        screen.findViewById<EditText>(R.id.etCode).setText("000000".takeIf { it != server.smsCodes[phone] } ?: "111111")
        screen.findViewById<TextView>(R.id.tvLogin).performClick()
        waitFor("wrong code refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(LiveSession.user)

        screen.findViewById<EditText>(R.id.etCode).setText(server.smsCodes[phone])
        screen.findViewById<TextView>(R.id.tvLogin).performClick()
        // A newly created user is sent to gender selection, and the cached token must be the one
        // the server issued for that user.
        waitForStart(SelectGenderActivity::class.java)
        val id = LiveSession.user?.userId!!
        assertEquals(server.tokens.entries.single { it.value == id }.key, Cache.getString("user_token"))

        // the same phone again, now registered: straight to the main screen
        server.users.getValue(id).addProperty("isRegister", false)
        // Drops the first login's session, so the second login starts logged out.
        LiveSession.quitLogin()
        screen = openScreen(PhoneCodeActivity::class.java, intent).get()
        waitFor("second code") { server.smsCodes[phone] != null }
        screen.findViewById<EditText>(R.id.etCode).setText(server.smsCodes[phone])
        screen.findViewById<TextView>(R.id.tvLogin).performClick()
        waitForStart(MainActivity::class.java)
        assertEquals(id, LiveSession.user?.userId)
    }

    @Test
    fun oneClickWeChatAndQqLogInOnlyWhenTheSignInCompletes() {
        // Opens a new login home, ticks the agreement and taps the given button. Each call adds a
        // screen for closeScreens to destroy.
        fun tapped(button: Int) = openScreen(LoginHomeActivity::class.java).get().apply {
            findViewById<android.view.View>(R.id.ivNoticeSelect).performClick()
            findViewById<android.view.View>(button).performClick()
        }
        val buttons = listOf(R.id.tvPhoneLogin, R.id.ivWX, R.id.ivQQ)
        // no account: every sign-in is cancelled
        buttons.forEach { tapped(it) }
        // Runs pending main-thread work, so any start or session change from the three taps shows
        // up before the checks.
        ShadowLooper.idleMainLooper()
        assertNull(nextStarted())
        assertNull(LiveSession.user)
        assertNull(Cache.getString("user_token"))

        // With this property set, the sign-ins complete instead of being cancelled. The finally
        // block clears it so later tests see the cancelled case again.
        System.setProperty("stub.signin.account", "a1")
        try {
            val ids = buttons.map { button ->
                tapped(button)
                waitForStart(SelectGenderActivity::class.java)
                val id = LiveSession.user?.userId!!
                assertEquals(id, server.tokens[Cache.getString("user_token")])
                id
            }
            // Even with the same account name for all three, each button's sign-in must create its
            // own server user.
            assertEquals("one account per sign-in kind", 3, ids.distinct().size)
            // the same one-click account once registered: the main screen
            server.users.getValue(ids[0]).addProperty("isRegister", false)
            LiveSession.quitLogin()
            tapped(R.id.tvPhoneLogin)
            waitForStart(MainActivity::class.java)
            assertEquals(ids[0], LiveSession.user?.userId)
        } finally {
            System.clearProperty("stub.signin.account")
        }
    }
}
