/*
 * Exercises the me tab and the screens reached from it against a local server seeded with a
 * 150-coin user: the profile header and balance, nickname editing, buying a dress-up with too few
 * and with enough coins, the header shortcuts, and editing the avatar, birthday and gender. Server
 * state is edited and read inside synchronized(server) because the server answers on other
 * threads. Each step polls with waitFor until the asynchronous result reaches the UI, the view
 * model or LiveSession.
 */
package com.cydatia.module_me

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_main.closeScreens
import com.cydatia.module_main.openScreen
import com.cydatia.module_me.model.Car
import com.cydatia.module_me.view.MeFragment
import com.cydatia.module_me.view.collect.CollectRoomActivity
import com.cydatia.module_me.view.dressup.MeDressUpCenterActivity
import com.cydatia.module_me.view.friend.FriendActivity
import com.cydatia.module_me.view.roommanage.RoomManageActivity
import com.cydatia.module_me.view.setting.SettingActivity
import com.cydatia.module_me.view.useredit.UserEditActivity
import com.cydatia.module_me.view.userrank.UserRankActivity
import com.cydatia.module_me.view.wallet.WalletActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yc.baselibrary.view.webview.WebViewActivity
import java.io.File
import com.cydatia.module_me.view.dressup.shop.car.CarListVm
import com.cydatia.module_me.view.useredit.nickname.NickNameActivity
import com.yc.baselibrary.upload.UploadProgressDialog
import com.yc.baselibrary.view.base.LoadState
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeTest {
    private val started = startServerWithUser(coin = 150)
    private val server = started.first
    private val userId = started.second
    /**
     * A getter, so the current Robolectric application is fetched on each use rather than once at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        closeScreens()
        server.shutdown()
    }

    @Test
    fun meTabShowsTheServersUserMenuAndBalance() {
        synchronized(server) {
            // Edited under the server lock before the fragment opens, so the first profile load
            // already carries one menu entry and the new nickname.
            server.users.getValue(userId).add("familyMenus", com.google.gson.JsonParser.parseString("""[{"menuName":"家族","url":"h5/family"}]"""))
            server.users.getValue(userId).addProperty("nickName", "小明同学")
        }
        // a friend (both follow) and a fan
        val (friend, fan) = server.addUser("好友") to server.addUser("粉丝")
        // userId and friend follow each other and fan follows only userId, so exactly one mutual
        // friend exists.
        for ((from, to) in listOf(userId to friend, friend to userId, fan to userId)) server.post(from, "api/user/followOrUnFollow", """{"followUserId":$to,"type":1}""")
        val host = openScreen(FragmentActivity::class.java).get()
        // commitNow attaches the fragment synchronously, so its views can be found right away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MeFragment.newInstance()).commitNow()
        val name = host.findViewById<TextView>(R.id.tvName)
        // Waits for both the nickname and the balance, which arrive from the server after the
        // fragment starts loading.
        waitFor { name.text.toString() == "小明同学" && host.findViewById<TextView>(R.id.tvBalance).text.toString() == "150" }
        assertEquals("ID: $userId", host.findViewById<TextView>(R.id.tvId).text.toString())
        // The friend counter is a container whose first child holds the number; only the mutual
        // follow counts, giving 1.
        assertEquals("1", (host.findViewById<android.view.ViewGroup>(R.id.tvFriend).getChildAt(0) as TextView).text.toString())
        // One row for the single family menu entry added above.
        assertEquals(1, host.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.clBanner).visibility)
        // The profile load is also expected to copy the balance into LiveSession's user.
        assertEquals(150L, LiveSession.user?.coin)
    }

    @Test
    fun emptyNicknameIsRefusedAndANewOneSaved() {
        val controller = openScreen(NickNameActivity::class.java)
        val activity = controller.get()
        val name = activity.findViewById<EditText>(R.id.etNickName)
        // A name made only of spaces must be refused as empty: a toast is shown and the activity
        // stays open.
        name.setText("   ")
        activity.findViewById<TextView>(R.id.tvSave).performClick()
        // Only the looper is idled here, since the refusal is expected to happen without any
        // server round trip.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        name.setText("小红")
        activity.findViewById<TextView>(R.id.tvSave).performClick()
        // A valid name is saved on the server, and the activity finishes with RESULT_OK and the
        // name in the nick_name extra.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("小红", shadowOf(activity).resultIntent.getStringExtra("nick_name"))
        assertEquals("小红", synchronized(server) { server.users.getValue(userId).get("nickName").asString })
    }

    @Test
    fun buyingADressUpWithTooFewCoinsIsRefused() {
        // The view model is built directly with no screen, and its first page is loaded; three
        // cars are expected.
        val vm = CarListVm(app, emptyMap(), SavedStateHandle())
        vm.loadData(true, true)
        waitFor { vm.list.size == 3 }
        val cars = vm.list.map { it as Car }
        // Any car priced above the user's 150 coins; the refusal arrives as an ERROR request state
        // carrying the server's message, with no buy-success value and the coins unchanged.
        vm.buyCar(cars.first { it.coin > 150 })
        waitFor { vm.requestState.value?.status == LoadState.ERROR }
        assertEquals("金币不足，请先充值", vm.requestState.value?.msg)
        assertNull(vm.isBuySuccess().value)
        assertEquals(150, server.coin(userId))

        val cheap = cars.first { it.coin <= 150 }
        vm.buyCar(cheap)
        waitFor { vm.isBuySuccess().value == true }
        // For example, a 100-coin car leaves 150 - 100 = 50 on the server.
        assertEquals(150 - cheap.coin, server.coin(userId))
    }

    @Test
    fun headerShortcutsOpenTheirScreens() {
        val host = openScreen(FragmentActivity::class.java).get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MeFragment.newInstance()).commitNow()
        // Each shortcut id is paired with the activity it should start, and the clicks are checked
        // in order; waitForStart passes over starts of other classes.
        val screens = listOf(R.id.clUserInfo to UserEditActivity::class.java, R.id.clBalance to WalletActivity::class.java,
            R.id.dressUp to MeDressUpCenterActivity::class.java, R.id.roomManage to RoomManageActivity::class.java,
            R.id.userCollect to CollectRoomActivity::class.java, R.id.clLevel to WebViewActivity::class.java,
            R.id.iv_set to SettingActivity::class.java)
        for ((id, screen) in screens) {
            host.findViewById<View>(id).performClick()
            waitForStart(screen)
        }
        host.findViewById<View>(R.id.userRank).performClick()
        // The rank shortcut passes the logged-in user's id as user_id, and 0 is the fallback when
        // the extra is absent.
        assertEquals(userId, waitForStart(UserRankActivity::class.java).getLongExtra("user_id", 0))
        // the three counts open the friend screen on their own tab
        for ((id, tab) in listOf(R.id.tvFriend to 0, R.id.tvFollowCount to 1, R.id.tvFansCount to 2)) {
            host.findViewById<View>(id).performClick()
            // The started intent is replayed into a real FriendActivity so that its pager's
            // current item can be read.
            val friends = openScreen(FriendActivity::class.java, waitForStart(FriendActivity::class.java)).get()
            assertEquals(tab, friends.findViewById<ViewPager>(R.id.viewPager).currentItem)
        }
    }

    @Test
    fun avatarBirthdayAndGenderAreSavedAndShown() {
        // Reads one field of the user on the server as a string, or null when the key is absent.
        fun saved(key: String) = synchronized(server) { server.users.getValue(userId).get(key)?.asString }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openScreen(UserEditActivity::class.java).get()
        activity.findViewById<View>(R.id.clName).performClick()
        // Name editing is started for a result, so its intent is taken from the shadow's
        // for-result queue.
        assertEquals(NickNameActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)

        // avatar: album sheet, the cropped picture is uploaded and its address saved as the picture
        activity.findViewById<View>(R.id.clAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAlbum).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A three-byte file in the cache directory serves as the picked image; both path and
        // cutPath point at it.
        val file = File(app.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia().apply { path = file.path; cutPath = file.path }
        // The picker's result is delivered back through the shadow, as if the picker had returned
        // RESULT_OK with this single item.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        waitFor { LiveSession.user?.picture != null }
        // The saved picture address lies under the server's files/ path, and the nickname is still
        // the seeded one.
        assertTrue(LiveSession.user?.picture!!.startsWith(server.baseUrl + "files/"))
        assertEquals(LiveSession.user?.picture, saved("picture"))
        assertEquals("小明", saved("nickName"))
        // a picked picture that is gone: the failure shows and the upload's wait closes again
        // (past the picker's 800 ms guard against a double tap, which reads the wall clock)
        Thread.sleep(850)
        activity.findViewById<View>(R.id.clAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAlbum).performClick()
        // Both path and cutPath name a file that does not exist, so the upload has to fail.
        val gone = LocalMedia().apply { path = "/gone.png"; cutPath = path }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(gone)))
        waitFor { ShadowToast.getTextOfLatestToast() == "file not found: /gone.png" }
        // After the failure, no UploadProgressDialog fragment may remain attached.
        assertTrue(activity.supportFragmentManager.fragments.none { it is UploadProgressDialog })

        activity.findViewById<View>(R.id.clBirthday).performClick()
        val date = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(date).view as DatePicker).updateDate(2000, 1, 2)
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { saved("birth") == "2000-02-02" }
        assertEquals("2000-02-02", activity.findViewById<TextView>(R.id.tvBirthday).text.toString())

        activity.findViewById<View>(R.id.clGender).performClick()
        // Item 0 is expected to map to gender 1, saved as "1" and shown as the male label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitFor { LiveSession.user?.gender == 1 }
        assertEquals("1", saved("gender"))
        assertEquals("男", activity.findViewById<TextView>(R.id.tvGender).text.toString())
    }
}
