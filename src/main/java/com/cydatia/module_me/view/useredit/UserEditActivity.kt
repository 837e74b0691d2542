/*
 * Screen for editing the signed-in user's profile: nickname, avatar, birthday, gender, labels and
 * a photo wall. Starting values are read from LiveSession.user in iniData, and each edit is handed
 * to the view model (postBirth, postGender, postAvatar, uploadPicture, deletePicture). The
 * nickname is edited in NickNameActivity and comes back through onActivityResult. The avatar path
 * first checks camera and storage permissions, then opens the album sheet with request code 999,
 * whose result is uploaded. The photo wall is loaded in ready and redrawn whenever
 * isPictureSuccess emits, while label changes arrive as live bus events.
 */
package com.cydatia.module_me.view.useredit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hlj_download.upload.model.FileType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lljjcoder.style.citypickerview.CityPickerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.cydatia.module_me.R
import com.cydatia.module_me.model.GenderEdit
import com.cydatia.module_me.view.useredit.nickname.NickNameActivity
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.string
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.replaceBlank
import com.yc.baselibrary.ext.showTopPopup
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.upload.UpLoad
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.dialog.TopDialog
import com.yc.baselibrary.widget.DatePickerDialog
import com.yc.baselibrary.widget.OpenAlbumBottom
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.BaseMedia
import com.yc.module_base.model.Label
import com.yc.module_base.model.UploadModel
import com.yc.module_base.widget.CommonInputMediaView
import kotlinx.android.synthetic.main.module_me_activity_edit_user_info.*
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.DateTime

@Route(path = "/module_me/user_edit_Activity")
class UserEditActivity : BaseActivity<UserEditVm>(), OnOptionPickedListener {
    /**
     * Holds the permission explanation popup shown while the camera and storage request is
     * pending; onRequestPermissionsResult dismisses it whether or not the permissions were
     * granted.
     */
    var dialog: TopDialog? = null
    var mPicker: CityPickerView = CityPickerView()

    override fun getLayoutId(): Int = R.layout.module_me_activity_edit_user_info


    /**
     * Converts getCurrentDate's DateTime to a Calendar through its epoch millis, so the date
     * picker opens on the last chosen birthday or on today.
     */
    private fun getCurrentCalendar(): Calendar {
        val currentDate = getCurrentDate()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentDate.millis
        return calendar
    }

    private fun getCurrentDate(): DateTime {
        // Any exception from reading selectDate, like a null value, falls back to DateTime.now(),
        // so the returned date is never null and the later !! cannot throw.
        var currentDate = try {
            viewModel.selectDate
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (currentDate == null) {
            currentDate = DateTime.now()
        }
        return currentDate!!
    }


    private fun iniData() {
        val user = LiveSession.user
        // Any value other than 1, including a null user or null gender, shows "女".
        if (user?.gender == 1) {
            tvGender.text = "男"
        } else {
            tvGender.text = "女"
        }
        // With no session user, the avatar, name, labels and birthday keep whatever the layout
        // shows.
        user?.let {
            ivAvatar.loadImage(url = it.picture,
                    placeholderId = drawable(R.drawable.icon_app_def),
                    isCircle = true,
                    width = getDp(98),
                    height =
                    getDp(98))
            tvName.text = it.nickName?.replaceBlank()
            setLabels(it.labels)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
            // A missing birth, or one not starting with a yyyy-MM-dd date, shows nothing. Text after
            // the date is ignored, and parsing then formatting normalises the value, e.g.
            // "1990-1-5 08:00" is shown as "1990-01-05".
            val date = it.birth?.let { b -> runCatching { sdf1.parse(b) }.getOrNull() }
            val sdf2 = SimpleDateFormat("yyyy-MM-dd")
            tvBirthday.text = date?.let { d -> sdf2.format(d) }
        }
    }

    /**
     * Request code checked in onRequestPermissionsResult to tell this screen's camera request
     * apart from mediaView's own image permission request.
     */
    private val PERMISSION_REQ = 1
    private val PERMISSIONS = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * 是否授权权限
     */
    private fun permissionArrayGranted(): Boolean {
        // Returns false at the first permission not granted; true only when every entry in
        // PERMISSIONS is granted.
        for (permission in PERMISSIONS) {
            if (!permissionGranted(permission)) {
                return false
            }
        }
        return true
    }

    /**
     * 检测是否有权限
     */
    private fun permissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                permission
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun showDateDialog() {
        val builder = DatePickerDialog.Builder(this).setType(1)
                .setCancelable(true)
                .setCheckCurTime(false)
                .setRightText("确定")
                .setCurrentCalender(getCurrentCalendar())
                .setConfirmListener(object : DatePickerDialog.ConfirmListener {
                    // The chosen day is formatted as yyyy-MM-dd (5 January 1990 becomes
                    // "1990-01-05"), shown at once, and handed to the view model before postBirth
                    // is called.
                    override fun onConfirm(calendar: Calendar) {
                        val selectDate = DateTime(calendar)
                        val newString = selectDate.toString("yyyy-MM-dd")
                        viewModel.setBirthday(newString)
                        tvBirthday.text = newString
                        viewModel.postBirth()
                    }

                })
        builder.show()

    }

    fun checkPermissions() {
        // When a permission is missing, the request and the explanation popup appear together; the
        // album is then opened from onRequestPermissionsResult rather than here.
        if (!permissionArrayGranted()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ)
            dialog = showTopPopup(this,
                    string(R.string.camera_permission_usage_instructions_str),
                    string(R.string.camera_permission_usage_instructions_des))
        } else {
            gotoCertified()
        }
    }

    fun gotoCertified() {

        // Request code 999 is what onActivityResult matches to treat the picked image as the new
        // avatar.
        showDialogBottom(OpenAlbumBottom(this, 999))

    }

    override fun observe() {
        viewModel.isPictureSuccess.observe(this, Observer<Boolean> {
            // The title shows the picture count out of 9, e.g. four pictures give "照片墙（4/9）".
            mediaViewTitle.text = "照片墙（${viewModel.tempPics.size}/9）"
            mediaView.mAdapter.setNewData(viewModel.tempPics)
        })
    }

    override fun initView() {
        mPicker.init(this)

        iniData()
        clName.setOnClickListener {
            // Request code 7 routes the returned nickname to the nickname branch of
            // onActivityResult.
            startActivityForResult(Intent(this, NickNameActivity::class.java), 7)
        }
        clAvatar.setOnClickListener { checkPermissions() }
        clBirthday.setOnClickListener {
            showDateDialog()
        }
        clGender.setOnClickListener {
            selectGender()
        }
        clMark.setOnClickListener {
            navigationTo("/module_me/mark_activity")
        }
        mediaView.setOnItemMediaClickListener(object : CommonInputMediaView.OnItemMediaClickListener {
            override fun onMediaDelete(index: Int) {
                // index is a position in tempPics, the same list given to the media adapter, so
                // the tapped picture's id is the one deleted.
                viewModel.deletePicture((viewModel.tempPics[index]).id)
            }
        })

    }

    override fun ready() {
        // Only starts loading the photo wall; the pictures are shown by the isPictureSuccess
        // observer set up in observe.
        viewModel.getUserPictureList()
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // Only UPDATE_USER_MARK is handled; labels are re-read from LiveSession.user, so a null
        // user clears the tag layout.
        if (liveBusEvent.type == LiveBusEvent.LiveBusEventType.UPDATE_USER_MARK) {
            val user = LiveSession.user
            setLabels(user?.labels)
        }
    }

    fun selectGender() {
        val list = ArrayList<GenderEdit>()
        list.add(GenderEdit(1, "男"))
        list.add(GenderEdit(2, "女"))
        val picker = OptionPicker(this)
        picker.setTitle("性别")
        picker.setBodyWidth(140)
        picker.setData(list)
        // Position 0 is "男" and 1 is "女" in the list above, so any gender other than 1 preselects
        // "女".
        picker.setDefaultPosition(if (LiveSession.user?.gender == 1) 0 else 1)
        picker.setOnOptionPickedListener(this)
        picker.show()
    }

    override fun onOptionPicked(position: Int, item: Any?) {
        // The cast holds because the picker is only given GenderEdit items in selectGender.
        val genderEdit = item as GenderEdit
        tvGender.text = genderEdit.name
        viewModel.postGender(genderEdit.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //昵称
                7 -> {
                    // The returned name is cleaned with replaceBlank for both the label and the
                    // session user, then "change_user_info_success" is posted on the event bus
                    // with true.
                    val nickName = data?.getStringExtra("nick_name")
                    tvName.text = nickName?.replaceBlank()
                    LiveSession.user?.nickName = nickName?.replaceBlank()
                    LiveEventBus.get("change_user_info_success", Boolean::class.javaObjectType)
                            .post(true)
                }
                //照片
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = ArrayList<BaseMedia>()
                    // Each picked item is wrapped in BaseMedia; an empty selection uploads
                    // nothing.
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result.isNotEmpty()) {
                        for (localMedia in result) {
                            selectList.add(BaseMedia(localMedia))
                        }
                        uploadPicture(selectList)
                    }

                }
                //头像选择
                999 -> {
                    // Only the first result's cropped path is uploaded as the header image; the
                    // callback receives the stored URL, which is shown and then saved.
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result?.isNotEmpty() == true) {
                        val upLoad = UpLoad()
                        upLoad.simpleUpLoadSingle(this, LiveSession.userId, FileType.HEADER_IMAGE.type,
                                this.supportFragmentManager,
                                result[0].cutPath
                        ) {
                            ivAvatar.loadImage(url = it,
                                    placeholderId = drawable(R.drawable.icon_app_def),
                                    isCircle = true,
                                    width = getDp(98),
                                    height =
                                    getDp(98))
                            // The uploaded avatar URL is saved as the user's picture.
                            viewModel.postAvatar(it)
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds an upload list from the picked media, uploads them as a group, and passes the
     * returned URLs in list order to the view model.
     */
    fun uploadPicture(mediaList: List<BaseMedia>) {
        val temps = ArrayList<UploadModel>()
        for (media in mediaList) {
            // Items with no image path are skipped, e.g. three picks where one lacks a path give
            // two uploads.
            if (media.image?.imagePath.isNullOrEmpty()) continue
            temps.add(UploadModel(path = media.image?.imagePath.orEmpty()))
        }
        val upLoad = UpLoad()
        upLoad.groupUpLoadSingle(this, temps) { list ->
            val urls = ArrayList<String>()
            list.forEach {
                urls.add(it.url)
            }
            viewModel.uploadPicture(urls)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Requests raised by mediaView are forwarded to it so it can finish its own picture flow.
        if (requestCode == CommonInputMediaView.PERMISSION_IMAGR_REQ) {
            mediaView.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else if (requestCode == PERMISSION_REQ) {
            //启用系统相机
            if (permissionArrayGranted()) {
                dialog?.dismissDialog()
                gotoCertified()
            } else {
                toast("应用未给予必要权限")
                dialog?.dismissDialog()

            }
        }
    }

    /**
     * Redraws the label chips from labels; null or empty input leaves the layout empty.
     */
    fun setLabels(labels: List<Label>?) {
        // 没有标签时要彻底清楚界面
        tagLayout.removeAllViews()
        if (!labels.isNullOrEmpty()) {
            val childCount = tagLayout.childCount
            val labelsCount = labels.size
            if (childCount > labelsCount) {
                tagLayout.removeViews(labelsCount, childCount - labelsCount)
            }
            for (i in 0 until labelsCount) {
                val label = labels[i]
                var tagName: TextView? = null
                var child: View? =
                        if (i < childCount) tagLayout.getChildAt(i) else null
                if (child == null) {
                    //缺少布局则添加
                    child =
                            RelativeLayout.inflate(this, R.layout.module_base_label_item, null) as ViewGroup
                    tagName = child.findViewById(R.id.tv_city)
                    tagLayout.addView(child)
                }
                // The label is stored as the view's tag so each chip carries its own Label.
                child.tag = label
                tagName?.text = label.name
                // The background comes from label.color's string form; a string Color.parseColor
                // cannot read throws IllegalArgumentException.
                tagName?.setBackgroundColor(Color.parseColor(label.color.toString()))
            }
        }
    }
}
