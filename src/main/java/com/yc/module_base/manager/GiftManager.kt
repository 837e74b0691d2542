/*
 * Keeps the gift list in memory. getGiftList refreshes it through requestMix on a main-thread
 * scope and replaces the contents only after a successful request, so a failure leaves the
 * previous list in place.
 */
package com.yc.module_base.manager

import android.content.Context
import com.yc.module_base.CommonRepository
import com.yc.module_base.model.Gift
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** 礼物列表：启动时拉取并缓存在内存，房间内读取 */
object GiftManager {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val repository by lazy { CommonRepository() }
    private val gifts = ArrayList<Gift>()

    /**
     * allGiftList and getAllGiftList both return the same live list object, not a snapshot.
     */
    @get:JvmName("allGiftList")
    val allGiftList: List<Gift> get() = gifts

    fun getAllGiftList(): List<Gift> = gifts

    fun initGiftList(context: Context) = getGiftList()

    fun getGiftList() {
        requestMix({ repository.getGiftList() }) {
            gifts.clear()
            gifts.addAll(it)
        }
    }

    /** 在管理器自己的作用域里请求，失败时忽略 */
    fun <T> requestMix(request: suspend () -> T, block: (T) -> Unit) {
        scope.launch {
            // Failures are caught here and never reach the scope; block runs on the main
            // dispatcher.
            runCatching { request() }.onSuccess(block).onFailure { it.printStackTrace() }
        }
    }
}
