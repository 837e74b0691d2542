/*
 * Holds the state of one live room screen: the current room, the room list, live and share info
 * and the float flag. It seeds these from the argument map given to BaseVm and exposes them
 * through getter and setter pairs for Java callers. Live info is posted through RoomRepository,
 * and gift data is loaded through GiftManager and CommonRepository. Two MutableLiveData flags let
 * views observe fetch and share state.
 */
package com.yc.module_live.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.api.CommonService
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.Room
import com.yc.module_base.model.ShareInfo
import com.yc.module_live.model.LiveInfo
import com.yc.module_live.model.PostLiveInfoBody
import com.yc.networklibrary.remote.RetrofitManager
import kotlin.LazyThreadSafetyMode

class RoomVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {
    private val roomRepository by lazy { RoomRepository() }
    private val commonRepository by lazy { CommonRepository() }
    private val commonRetrofit by lazy(LazyThreadSafetyMode.NONE) { RetrofitManager().create(CommonService::class.java) }
    /**
     * Each map entry is read with a safe cast, so a missing key or a value of another type leaves
     * the field null instead of throwing.
     */
    @JvmField var room = map["room_info"] as? Room
    /**
     * The cast checks only that the value is an ArrayList; the Room element type is unchecked at
     * runtime.
     */
    @JvmField val roomList = map["room_list"] as? ArrayList<Room>
    private var liveInfo: LiveInfo? = null
    @JvmField var shareInfo: ShareInfo? = null
    private val list = ObservableAdapterList<Any>()
    @JvmField var isFloat: Boolean? = map["is_float"] as? Boolean

    @JvmField var curIsClose = false

    fun getCurIsClose(): Boolean {
        return curIsClose
    }

    fun setCurIsClose(curIsClose: Boolean) {
        this.curIsClose = curIsClose
    }

    /**
     * Either argument may be null; they are put into PostLiveInfoBody as title and img, and the
     * JsonElement result is left to requestMix.
     */
    fun postLiveInfo(anchorImg: String?, title: String?) {
        requestMix({ roomRepository.postLiveInfo(PostLiveInfoBody(title = title, img = anchorImg)) })
    }


    fun getList(): ObservableAdapterList<Any> {
        return list
    }

    fun getLiveInfo(): LiveInfo? {
        return liveInfo
    }

    fun setLiveInfo(liveInfo: LiveInfo?) {
        this.liveInfo = liveInfo
    }

    /**
     * Requests the gift list only when the GiftManager cache is null or empty, so repeated calls
     * do not refetch a loaded list.
     */
    fun iniGift() {
        val allGiftList = GiftManager.getAllGiftList()
        if (null == allGiftList || allGiftList.isEmpty()) {
            GiftManager.getGiftList()
        }
    }

    /**
     * Any exception from the package gift call becomes null inside the request block, and the
     * success callback is empty.
     */
    fun getPackageGiftInfo() {
        //获取背包花型
        GiftManager.requestMix({
            try {
                commonRepository.getPackageGiftList()
            } catch (e: Exception) {
                null
            }
        }, { })
    }

    fun getRoom(): Room? {
        return room
    }

    fun setRoom(room: Room?) {
        this.room = room
    }

    fun getRoomList(): ArrayList<Room>? {
        return roomList
    }

    private var isFetch = MutableLiveData<Boolean>()

    fun isFetch(): MutableLiveData<Boolean> {
        return isFetch
    }

    /**
     * Replaces the LiveData object itself, so observers attached to the previous instance stop
     * receiving updates.
     */
    fun setFetch(fetch: MutableLiveData<Boolean>) {
        isFetch = fetch
    }

    fun getShareInfo(userId: Long) {
    }

    @JvmField var isShareInfo = MutableLiveData<Boolean>()

    fun getShareInfo(): ShareInfo? {
        return shareInfo
    }

    fun setShareInfo(shareInfo: ShareInfo?) {
        this.shareInfo = shareInfo
    }

    fun isShareInfo(): MutableLiveData<Boolean> {
        return isShareInfo
    }

    /**
     * Overload of setShareInfo chosen by argument type; a null argument resolves to the ShareInfo
     * version, since this parameter is non-null.
     */
    fun setShareInfo(isShareInfo: MutableLiveData<Boolean>) {
        this.isShareInfo = isShareInfo
    }

    fun isFloat(): Boolean? {
        return isFloat
    }

    fun setFloat(float: Boolean?) {
        isFloat = float
    }
}
