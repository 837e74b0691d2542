/*
 * Holds the edit-profile state: a staged birthday, the photo wall in tempPics and the result
 * LiveData. Every profile field goes through editUserInfo, which sends a body with a single field
 * set and, on success, runs the caller's block and then shows a toast. The birthday is staged by
 * setBirthday and sent only when postBirth is called. Photo uploads and deletions both end by
 * calling getUserPictureList, which rebuilds tempPics and sets isPictureSuccess.
 */
package com.cydatia.module_me.view.useredit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.PostDeletePictureBody
import com.cydatia.module_me.view.MeRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.LiveSession
import com.yc.module_base.model.BaseImage
import com.yc.module_base.model.PictureModel
import com.yc.module_base.model.PostPictureBody
import com.yc.module_base.model.PostUserInfoBody
import org.joda.time.DateTime

/**
 * 编辑资料：每项改动单独提交（api/user/edit），成功后写回当前用户；照片墙增删后重新拉取。
 */
class UserEditVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    /**
     * Starts from the cached user's birth and is replaced by setBirthday. postBirth sends whatever
     * is held here and does nothing while it is null.
     */
    private var birthday: String? = LiveSession.user?.birth

    /** 生日选择器的初始日期 */
    var selectDate: DateTime? = birthday?.let { runCatching { DateTime.parse(it.take(10)) }.getOrNull() }

    /** 照片墙 */
    val tempPics = ArrayList<BaseImage>()

    val isPictureSuccess = MutableLiveData<Boolean>()

    /** 昵称保存成功 */
    val isNickNameSuccess = MutableLiveData<String>()

    fun setBirthday(birth: String) {
        birthday = birth
        // The whole string is parsed here without runCatching, so birth must be text that
        // DateTime.parse accepts. The initial value, by contrast, parsed only its first 10
        // characters.
        selectDate = DateTime.parse(birth)
    }

    fun postBirth() {
        val birth = birthday ?: return
        editUserInfo(PostUserInfoBody(birth = birth)) { LiveSession.user?.birth = birth }
    }

    fun postGender(gender: Int) {
        editUserInfo(PostUserInfoBody(gender = gender)) { LiveSession.user?.gender = gender }
    }

    /** 空昵称不提交 */
    fun postNickName(nickName: String): Boolean {
        // The name is trimmed first, so a name of only spaces counts as empty, and the trimmed
        // form is what is sent and stored.
        val name = nickName.trim()
        if (name.isEmpty()) {
            toast("昵称不能为空")
            return false
        }
        editUserInfo(PostUserInfoBody(nickName = name)) {
            LiveSession.user?.nickName = name
            isNickNameSuccess.value = name
        }
        // Returns true as soon as the request is started, not when it succeeds. A successful save
        // is reported through isNickNameSuccess.
        return true
    }

    fun postAvatar(url: String) {
        editUserInfo(PostUserInfoBody(picture = url)) {
            LiveSession.user?.picture = url
            // Other screens hear of the new avatar on this bus key. The channel is typed with the
            // boxed Boolean class.
            LiveEventBus.get("change_user_info_success", Boolean::class.javaObjectType).post(true)
        }
    }

    private fun editUserInfo(body: PostUserInfoBody, onSuccess: () -> Unit) {
        requestMix({ meRepository.editUserInfo(body).checkError() }) {
            loadingType = 1
            success {
                onSuccess()
                toast("修改成功")
            }
        }
    }

    fun getUserPictureList() {
        requestMix({ meRepository.getPictureList(LiveSession.userId).checkError() }) {
            success {
                tempPics.clear()
                // A null list from the server leaves the photo wall empty.
                tempPics.addAll(it.orEmpty())
                isPictureSuccess.value = true
            }
        }
    }

    fun uploadPicture(urls: ArrayList<String>) {
        // An empty selection sends no request.
        if (urls.isEmpty()) return
        requestMix({ meRepository.addPicture(PostPictureBody(urls.mapTo(ArrayList()) { PictureModel(it) })).checkError() }) {
            loadingType = 1
            // The wall is not edited locally; it is rebuilt from the server's list once the upload
            // succeeds.
            success { getUserPictureList() }
        }
    }

    fun deletePicture(id: Long?) {
        requestMix({ meRepository.deletePicture(PostDeletePictureBody(id)).checkError() }) {
            loadingType = 1
            // As with uploads, a successful delete reloads the whole list rather than removing the
            // item from tempPics.
            success { getUserPictureList() }
        }
    }
}
