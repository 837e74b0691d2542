/*
 * Walks a user through registration: gender selection, then the profile form, then labels, ending
 * on the main screen. The user is logged in while still registering. Each screen is opened by hand
 * from the intent the previous one started. At the end, the server's record must hold the
 * nickname, gender and chosen label and must no longer be marked as registering.
 */
package com.cydatia.module_main.view.register

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cydatia.module_main.R
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.logIn
import com.cydatia.module_main.openScreen
import com.cydatia.module_main.startStubServer
import com.cydatia.module_main.view.main.MainActivity
import com.cydatia.module_main.view.register.tag.TagActivity
import com.cydatia.module_main.waitFor
import com.cydatia.module_main.waitForStart
import com.cydatia.stub.LABELS
import com.cydatia.stub.StubServer
import com.yc.module_base.model.GenderType
import com.yc.module_base.net.LiveHttp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterJobTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startStubServer()
        LiveHttp.initHttp(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    @Test
    fun genderThenProfileThenTagsFinishOnTheMainScreen() {
        // isRegister = true puts the user in the registering state that the final check expects
        // the flow to clear.
        val id = server.logIn(isRegister = true)
        val gender = openScreen(SelectGenderActivity::class.java).get()
        gender.findViewById<TextView>(R.id.tvNext).performClick()
        // Tapping Next without a gender only shows a toast.
        assertEquals(gender.getString(R.string.module_main_gender_empty), ShadowToast.getTextOfLatestToast())
        gender.findViewById<TextView>(R.id.tvFemale).performClick()
        gender.findViewById<TextView>(R.id.tvNext).performClick()
        val toPerfect = waitForStart(PerfectActivity::class.java)
        // The chosen gender travels to the profile screen as user_gender; 0 is only the default
        // for a missing extra.
        assertEquals(GenderType.WOMAN.type, toPerfect.getIntExtra("user_gender", 0))

        // empty fields are reported one at a time, nickname first
        val perfect = openScreen(PerfectActivity::class.java, toPerfect).get()
        val next = perfect.findViewById<TextView>(R.id.tvNext)
        next.performClick()
        assertEquals(perfect.getString(R.string.text_register_phone_nickname_empty), ShadowToast.getTextOfLatestToast())
        perfect.findViewById<EditText>(R.id.etNickname).setText("小红")
        Thread.sleep(600) // taps within 500 ms are ignored
        next.performClick()
        assertEquals(perfect.getString(R.string.text_register_phone_birthday_empty), ShadowToast.getTextOfLatestToast())
        // Sets the birthday text directly, bypassing its picker.
        perfect.findViewById<TextView>(R.id.tvBirthday).text = "2000-01-02"
        Thread.sleep(600)
        next.performClick()
        val toTag = waitForStart(TagActivity::class.java)

        val tag = openScreen(TagActivity::class.java, toTag).get()
        val labels = tag.findViewById<ViewGroup>(R.id.flowLabels)
        // The labels come from the server. The wait ends once there is one view for each entry of
        // LABELS.
        waitFor("labels") { labels.childCount == LABELS.size }
        // The second label is picked, so LABELS[1] is the only name the server must save.
        labels.getChildAt(1).performClick()
        tag.findViewById<TextView>(R.id.tvDone).performClick()
        // After the tags are done, the main screen must be started with is_register set to true.
        assertTrue(waitForStart(MainActivity::class.java).getBooleanExtra("is_register", false))
        val saved = server.users.getValue(id)
        assertEquals("小红", saved.get("nickName").asString)
        assertEquals(GenderType.WOMAN.type, saved.get("gender").asInt)
        assertEquals(LABELS[1].first, saved.getAsJsonArray("labels").single().asJsonObject.get("name").asString)
        assertFalse(saved.get("isRegister").asBoolean)
    }
}
