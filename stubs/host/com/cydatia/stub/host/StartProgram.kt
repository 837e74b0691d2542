// The host's part of the start command (README): Robolectric stands in for the device. It starts the stand-in
// backend on this machine, points the app at it, launches the launcher activity, agrees to the privacy dialog
// as a person would, follows the screens the app opens and prints the one that stays, with its visible texts.
// It is run only on request (mvn test -Dtest=StartProgram), not with the tests.
package com.cydatia.stub.host

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cydatia.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val server = StubServer().start()
        System.setProperty("app.api.url", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        for (step in 0 until 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("opened: ${cls.simpleName}")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { agree(it) }
            intent = waitForNext() ?: break
        }
        val screen = activity!!
        println("screen: ${screen.javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }
        server.shutdown()
    }

    /** Presses the dialog's agreeing button: the last clickable view that shows text (the positive action). */
    private fun agree(dialog: Dialog) {
        val buttons = views(dialog.window!!.decorView).filter { it is TextView && it.isClickable && it.isShown && it.text.isNotBlank() }
        println("dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))
        val button = buttons.lastOrNull() as TextView? ?: return
        println("pressed: ${button.text}")
        button.performClick()
    }

    private fun waitForNext(): android.content.Intent? {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowApp.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun texts(root: View): List<String> = views(root).filter { it.isShown && it is TextView }.mapNotNull {
        val tv = it as TextView
        when {
            tv.text.isNotBlank() -> tv.text.toString()
            tv is EditText && !tv.hint.isNullOrBlank() -> "[${tv.hint}]"
            else -> null
        }
    }
}
