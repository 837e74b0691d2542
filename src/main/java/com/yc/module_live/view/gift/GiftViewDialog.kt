package com.yc.module_live.view.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.toast
import com.yc.module_base.SendSocket
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.BlindBox
import com.yc.module_base.model.Gift
import com.yc.module_base.model.User
import com.yc.module_live.R
import java.util.HashMap

/**
 * 礼物面板：选礼物、选收礼人（主持或麦上用户），送出后余额由 4012 应答更新
 */
@SuppressLint("ViewConstructor")
class GiftViewDialog(
    context: Context,
    private val curUser: User?,
    private val toUserList: ArrayList<User>,
    private val isTenMic: Boolean,
    private val owner: LifecycleOwner
) : BottomPopupView(context) {

    interface OnGiftActionListener {
        fun onStartPlayerGift(box: BlindBox)
    }

    private var listener: OnGiftActionListener? = null
    private val list = ObservableAdapterList<Any>()
    private var selected: Gift? = null
    private var toIndex = 0

    fun setOnGiftListener(listener: OnGiftActionListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.module_room_dialog_gift_view

    override fun onCreate() {
        super.onCreate()
        val adapter = MutableAdapter(list).apply {
            register(Gift::class.java) { GiftVH(it) { gift ->
                selected = gift
                notifyDataSetChanged()
            } }
        }
        findViewById<RecyclerView>(R.id.recyclerGift).bind(adapter, GridLayoutManager(context, 4))
        findViewById<TextView>(R.id.tvToGift).setOnClickListener {
            if (toUserList.isNotEmpty()) toIndex = (toIndex + 1) % (toUserList.size + 1)
            showTo()
        }
        findViewById<TextView>(R.id.giftSend).setOnClickListener { send() }
        updateGiftInfo()
        updateBalance(curUser?.coin ?: 0L)
        showTo()
    }

    /** 收礼人：0 为主持（toUserId 0），其余为 toUserList 里的用户 */
    private fun toUser(): User? = if (toIndex == 0) null else toUserList.getOrNull(toIndex - 1)

    private fun showTo() {
        findViewById<TextView>(R.id.tvToGift).text = "送给 ${toUser()?.nickName ?: "主持"}"
    }

    private fun send() {
        val gift = selected ?: return toast("请选择礼物")
        SendSocket.sendGift(Gift(giftId = gift.giftId, giftType = gift.giftType, count = 1, toUserId = toUser()?.userId ?: 0L))
    }

    fun updateGiftInfo() {
        list.setNewData(GiftManager.getAllGiftList())
    }

    /** 背包礼物送出后剩余的数量 */
    fun updatePackageGiftInfo(gift: Gift) {
        GiftManager.getAllGiftList().firstOrNull { it.giftId == gift.giftId && it.isPackage }?.num = gift.num
        findViewById<RecyclerView>(R.id.recyclerGift)?.adapter?.notifyDataSetChanged()
    }

    fun updateBalance(coin: Long) {
        findViewById<TextView>(R.id.billCount)?.text = coin.toString()
    }

    private inner class GiftVH(parent: ViewGroup, onClick: (Gift) -> Unit) :
        BaseViewHolder<Gift>(parent.inflate(R.layout.module_room_gift_item)) {
        init {
            itemView.setOnClickListener { item?.let(onClick) }
        }

        override fun setViewData(context: Context, item: Gift?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
            super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
            item ?: return
            itemView.findViewById<ImageView>(R.id.ivGift).loadImage(item.imgUrl)
            itemView.findViewById<TextView>(R.id.tvGiftName).text = item.giftName
            itemView.findViewById<TextView>(R.id.tvGiftPrice).text = item.price.toString()
            itemView.isSelected = item.giftId == selected?.giftId
        }
    }
}
