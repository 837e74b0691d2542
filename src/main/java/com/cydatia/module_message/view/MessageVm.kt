/*
 * Reads the stored chat sessions through MessageRepository. Each loadData call replaces list
 * entirely and recomputes unReadCount from the same result.
 */
package com.cydatia.module_message.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.view.chat.MessageRepository

/** 消息页：本机记录的会话，最近的在前；unReadCount 为所有会话的未读数 */
class MessageVm(app: Application, map: MutableMap<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val messageService by lazy { MessageRepository(app) }
    val list = ObservableAdapterList<Any>()
    val unReadCount = MutableLiveData<Int>()

    fun loadData() {
        requestMix({ messageService.getUserChatMessageList() }) {
            success {
                list.setNewData(it)
                // An empty session list gives a total of 0.
                unReadCount.value = it.sumOf { wrap -> wrap.unReadCount }
            }
        }
    }
}
