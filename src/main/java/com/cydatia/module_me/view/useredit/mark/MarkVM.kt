/*
 * Loads the label list from the repository and wraps each label as unselected in wrapList. It lets
 * the user toggle labels by id, then posts the selected ids as the user's labels. isFetch reports
 * whether any labels came back. After a successful edit, the returned labels are copied onto the
 * session user and isPostSuccess becomes true. getLabels must finish before checkLabel or
 * postLabelInfo matter, since only resetData fills wrapList.
 */
package com.cydatia.module_me.view.useredit.mark

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.LiveSession
import com.yc.module_base.model.Label
import com.yc.module_base.model.LabelWrap
import com.yc.module_base.model.PostUserInfoBody

class MarkVM(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {
    private val meRepository by lazy { MeRepository() }
    var isFetch = MutableLiveData<Boolean>()
    val isPostSuccess = MutableLiveData<Boolean>()
    val list = ObservableAdapterList<Any>()
    val wrapList = ObservableAdapterList<LabelWrap>()

    /**选择标签**/
    fun checkLabel(id: Int) {
        // Every wrap whose label id matches flips, so duplicate ids toggle together, and labels
        // with a null id can never be selected.
        wrapList.forEachIndexed { index, labelWrap ->
            labelWrap.label.id?.let {
                if (it == id) {
                    labelWrap.isSelect = !labelWrap.isSelect
                }
            }
        }
    }


    fun getLabels() {
        requestMix({
            meRepository.getLabels()
        }, { success {
            // A null response counts as no labels and sets false.
            isFetch.value = it?.isNotEmpty() ?: false
            it?.let { labels -> resetData(labels) }
        } })
    }

    fun getSelectLabel(): ArrayList<Int> {
        val selectList = ArrayList<Int>()
        wrapList.forEach {
            if (it.isSelect) {
                // A selected label whose id is null is sent as 0.
                selectList.add(it.label.id ?: 0)
            }
        }
        return selectList
    }

    /**提交选中的标签**/
    fun postLabelInfo() {
        val params = PostUserInfoBody()
        params.labels = getSelectLabel()
        requestMix({
            meRepository.editUserInfo(params).checkError()
        }, {
            success { LiveSession.user?.labels = it?.labels; isPostSuccess.value = true }
        })
    }

    /**添加标签到列表**/
    fun resetData(list: List<Label>) {
        // Appends without clearing, so calling getLabels twice lists every label twice.
        if (list.isNotEmpty()) {
            list.forEach {
                wrapList.add(LabelWrap(it, false))
            }
        }
    }
}
