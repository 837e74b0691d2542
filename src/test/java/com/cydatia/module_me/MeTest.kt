package com.cydatia.module_me

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.view.MeFragment
import com.cydatia.module_me.view.dressup.shop.car.CarListVm
import com.cydatia.module_me.view.useredit.nickname.NickNameActivity
import com.yc.baselibrary.view.base.LoadState
import com.yc.module_base.LiveSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeTest {
    private val started = startServerWithUser(coin = 150)
    private val server = started.first
    private val userId = started.second
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun meTabShowsTheServersUserMenuAndBalance() {
        synchronized(server) {
            server.users.getValue(userId).add("familyMenus", com.google.gson.JsonParser.parseString("""[{"menuName":"家族","url":"h5/family"}]"""))
            server.users.getValue(userId).addProperty("nickName", "小明同学")
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MeFragment.newInstance()).commitNow()
        val name = host.findViewById<TextView>(R.id.tvName)
        waitFor { name.text.toString() == "小明同学" && host.findViewById<TextView>(R.id.tvBalance).text.toString() == "150" }
        assertEquals("ID: $userId", host.findViewById<TextView>(R.id.tvId).text.toString())
        assertEquals(1, host.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.clBanner).visibility)
        assertEquals(150L, LiveSession.user?.coin)
    }

    @Test
    fun emptyNicknameIsRefusedAndANewOneSaved() {
        val controller = Robolectric.buildActivity(NickNameActivity::class.java).setup()
        val activity = controller.get()
        val name = activity.findViewById<EditText>(R.id.etNickName)
        name.setText("   ")
        activity.findViewById<TextView>(R.id.tvSave).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        name.setText("小红")
        activity.findViewById<TextView>(R.id.tvSave).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("小红", shadowOf(activity).resultIntent.getStringExtra("nick_name"))
        assertEquals("小红", synchronized(server) { server.users.getValue(userId).get("nickName").asString })
    }

    @Test
    fun buyingADressUpWithTooFewCoinsIsRefused() {
        val vm = CarListVm(app, emptyMap(), SavedStateHandle())
        vm.loadData(true, true)
        waitFor { vm.list.size == 3 }
        val cars = vm.list.map { it as Car }
        vm.buyCar(cars.first { it.coin > 150 })
        waitFor { vm.requestState.value?.status == LoadState.ERROR }
        assertEquals("金币不足，请先充值", vm.requestState.value?.msg)
        assertNull(vm.isBuySuccess().value)
        assertEquals(150, server.coin(userId))

        val cheap = cars.first { it.coin <= 150 }
        vm.buyCar(cheap)
        waitFor { vm.isBuySuccess().value == true }
        assertEquals(150 - cheap.coin, server.coin(userId))
    }
}
