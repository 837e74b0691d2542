/*
 * Collects a nickname, birthday and avatar, then forwards them with the gender to the tag screen.
 * Tapping the avatar checks camera and storage permissions, requesting them if needed, then opens
 * an album bottom sheet. The picked image comes back through onActivityResult, is uploaded, and
 * the returned string is stored in viewModel.headImg. The date picker writes selectDate and
 * birthday into the view model and the label, and the Next button reads the label and headImg back
 * when it navigates.
 */
package com.cydatia.module_main.view.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hlj_download.upload.model.FileType
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.cydatia.module_main.R
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.string
import com.xueyu.kotlinextlibrary.toGone
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.showTopPopup
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.upload.UpLoad
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.dialog.TopDialog
import com.yc.baselibrary.widget.CircleImageView
import com.yc.baselibrary.widget.DatePickerDialog
import com.yc.baselibrary.widget.OpenAlbumBottom
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.navigationTo

import java.util.Calendar

import org.joda.time.DateTime

/**
 * 完善个人信息
 */
@Route(path = "/module_main/perfect_activity")
class PerfectActivity : BaseActivity<PerfectVM>() {

    /**
     * Request code that onRequestPermissionsResult matches before acting on a result.
     */
    private val PERMISSION_REQ = 1
    /**
     * Popup explaining camera use, shown while the system permission prompt is open and dismissed
     * whether the permissions are granted or not.
     */
    var dialog: TopDialog? = null
    /**
     * Both permissions must be granted for permissionArrayGranted to return true.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    override fun observe() {

    }

    override fun getLayoutId(): Int = R.layout.module_main_activity_perfect_info

    override fun getData(intent: Intent?) {
        // Stores the incoming gender under the same key PerfectVM reads its gender from,
        // defaulting to 1 when the extra is absent; a null intent yields a null value.
        setValue("user_gender" to intent?.getIntExtra("user_gender", 1))
    }

    override fun initView() {
        findViewById<CircleImageView>(R.id.ivAvatar).setOnClickListener {
            checkPermissions()
        }

        findViewById<LinearLayout>(R.id.llBirthday).setOnClickListener { showDateDialog() }

        // Captured by the click listener below, so it persists across taps for the lifetime of
        // this view setup.
        var lastClick = 0L
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // The first tap always passes because lastClick starts at 0; a second tap 300 ms later
            // is dropped. lastClick is updated even on dropped taps, so steady rapid tapping keeps
            // being ignored.
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            // ignore repeated taps within 500 ms
            if (interval < 500) {
                return@setOnClickListener
            }
            val nickName = findViewById<EditText>(R.id.etNickname).text.toString()
            val birthday = findViewById<TextView>(R.id.tvBirthday).text.toString()
            // Nickname is checked before birthday, so only one toast appears; tvBirthday gets text
            // only in showDateDialog's onConfirm here.
            when {
                nickName.isEmpty() -> string(R.string.text_register_phone_nickname_empty).toast()
                birthday.isEmpty() -> string(R.string.text_register_phone_birthday_empty).toast()
                else -> {
                    // headImg is null if no avatar upload has completed and is passed through
                    // unchanged.
                    navigationTo("/module_main/tag_activity") {
                        withString("nick_name", nickName)
                            .withString("head_img", viewModel.headImg)
                            .withString("birthday", birthday)
                            .withInt("user_gender", viewModel.gender)
                    }
                    // Closes this screen after navigating so it is not left on the back stack.
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the picture selector request are handled; cancelled picks
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected item is used, and its cropped path is what gets uploaded.
            val result = PictureSelector.obtainMultipleResult(data)
            if (result.isNullOrEmpty()) {
                return
            }
            val upLoad = UpLoad()
            upLoad.simpleUpLoadSingle(
                this,
                LiveSession.userId,
                FileType.HEADER_IMAGE.type,
                supportFragmentManager,
                result[0].cutPath
            ) {
                // Saved so the Next button can pass the uploaded avatar on.
                viewModel.headImg = it
                findViewById<CircleImageView>(R.id.ivAvatar).loadImage(it, defImage = drawable(R.drawable.icon_app_def), isCircle = true, imgHeight = 134.dp, imgWidth = 134.dp)
                // Hides the add icon once an avatar is displayed.
                findViewById<ImageView>(R.id.ivAdd).toGone()
            }
        }
    }

    /**
     * Opens the album sheet at once if both permissions are held; otherwise it waits for
     * onRequestPermissionsResult.
     */
    fun checkPermissions() {
        if (permissionArrayGranted()) {
            gotoCertified()
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ)
            dialog = showTopPopup(
                this,
                string(R.string.camera_permission_usage_instructions_str),
                string(R.string.camera_permission_usage_instructions_des)
            )
        }
    }

    private fun permissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false at the first permission not granted.
     */
    private fun permissionArrayGranted(): Boolean {
        for (s in PERMISSIONS) {
            if (!permissionGranted(s)) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQ) {
            // Rechecks the actual grant state rather than reading grantResults.
            if (permissionArrayGranted()) {
                dialog?.dismissDialog()
                gotoCertified()
            } else {
                "应用未给予必要权限".toast()
                dialog?.dismissDialog()
            }
        }
    }

    /**
     * Returns the last confirmed birthday if one exists, otherwise now; any failure or null also
     * falls back to now.
     */
    private fun getCurrentDate(): DateTime {
        var dateTime: DateTime? = null
        try {
            dateTime = if (viewModel.selectDate != null) {
                viewModel.selectDate
            } else {
                DateTime.now()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dateTime ?: DateTime.now()
    }

    /**
     * Converts the date into a Calendar for the picker's starting position.
     */
    private fun getCurrentCalendar(): Calendar {
        // 获取默认的年月日，时分秒：
        val ca = Calendar.getInstance() // 当前日期
        ca.timeInMillis = getCurrentDate().millis
        return ca
    }

    private fun showDateDialog() {
        // The picker opens on the previously confirmed date, or today on first use.
        DatePickerDialog.Builder(this).setType(1)
            .setCancelable(true)
            .setCheckCurTime(false)
            .setRightText("确定")
            .setCurrentCalender(getCurrentCalendar())
            .setConfirmListener(object : DatePickerDialog.ConfirmListener {
                override fun onConfirm(calendar: Calendar) {
                    // selectDate lets the picker reopen on this date; the text is formatted like
                    // 1995-03-07.
                    viewModel.selectDate = DateTime(calendar)
                    val day = DateTime(calendar).toString("yyyy-MM-dd")
                    viewModel.birthday = day

                    val tvBirthday = findViewById<TextView>(R.id.tvBirthday)
                    tvBirthday.text = day
                }

            }).show()
    }


    fun gotoCertified(){
        showDialogBottom(OpenAlbumBottom(this))
    }
}
