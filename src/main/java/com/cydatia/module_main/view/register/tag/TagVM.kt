/*
 * Backs the tag screen. It fetches labels into LiveData and keeps the tapped label ids in an
 * insertion-ordered set. On submit it posts those ids together with the earlier profile values. On
 * success it updates the LiveSession user and sets isSubmitSuccess.
 */
package com.cydatia.module_main.view.register.tag

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_main.view.main.MainRepository
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.LiveSession
import com.yc.module_base.model.Label
import com.yc.module_base.model.PostUserInfoBody

class TagVM(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val mainRepository by lazy { MainRepository() }

    /**
     * 前几步填写的资料，随标签一起提交
     */
    private val profile = PostUserInfoBody(
        nickName = map["nick_name"] as? String,
        picture = map["head_img"] as? String,
        birth = map["birthday"] as? String,
        gender = map["user_gender"] as? Int
    )

    val labels = MutableLiveData<List<Label>>()
    val selected = LinkedHashSet<Int>()
    val isSubmitSuccess = MutableLiveData<Boolean>()

    fun getLabels() {
        requestMix({ mainRepository.getLabels().check() }) {
            success { labels.value = it }
        }
    }

    fun toggle(label: Label) {
        // A label without an id can't be selected. Otherwise remove returns false for an id that
        // isn't in the set yet, and the id is then added, so each tap flips its membership.
        val id = label.id ?: return
        if (!selected.remove(id)) selected.add(id)
    }

    /**
     * 提交资料与标签，完成注册
     */
    fun submit() {
        requestMix({
            // ArrayList copies the ids in tap order. copy leaves profile unchanged, so a retry
            // sends the same base values with the current selection.
            mainRepository.postUserInfo(profile.copy(labels = ArrayList(selected))).check()
        }) {
            setLoadingType(1)
            success {
                LiveSession.setUpdateUser(it)
                isSubmitSuccess.value = true
            }
        }
    }
}
