/*
 * Bottom sheet for sending gifts, with a grid of regular or packed (背包) gifts, a horizontal
 * receiver strip, a quantity button and a send button. The chosen gift is kept in selected, the
 * quantity in count, and the receivers in chosen, where null stands for the host. GiftVH and
 * ReceiverVH read these fields while drawing, so every change is followed by notifyDataSetChanged.
 * send emits one SendSocket.sendGift per chosen receiver.
 */
package com.yc.module_live.view.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.google.android.material.tabs.TabLayout
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.BaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.toast
import com.yc.module_base.CommonRepository
import com.yc.module_base.SendSocket
import com.yc.module_base.arouter.MeRouter
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.manager.GiftManager
import com.yc.module_base.model.BlindBox
import com.yc.module_base.model.Gift
import com.yc.module_base.model.User
import com.yc.module_live.R
import java.util.HashMap

/**
 * 礼物面板：礼物与背包两页；选礼物、数量和收礼人（主持与传入的用户，可多选，“全麦”全选），
 * 每位收礼人各送一份。余额由 4012 应答更新，背包剩余由 4011 应答更新。
 */
@SuppressLint("ViewConstructor")
class GiftViewDialog(
    context: Context,
    private val curUser: User?,
    private val toUserList: ArrayList<User>,
    private val isTenMic: Boolean,
    private val owner: LifecycleOwner
) : BottomPopupView(context), MainScopeDelegate {

    interface OnGiftActionListener {
        fun onStartPlayerGift(box: BlindBox)
    }

    companion object {
        /** 数量按钮依次切换的数量 */
        val COUNTS = intArrayOf(1, 10, 66, 188, 520, 1314)
    }

    private var listener: OnGiftActionListener? = null
    private val list = ObservableAdapterList<Any>()
    /**
     * Rows for the receiver strip: a placeholder host user with userId 0, then toUserList in
     * order.
     */
    private val receivers = ObservableAdapterList<Any>()
    private val packageList = ArrayList<Gift>()
    private var isPackage = false
    private var selected: Gift? = null
    var count = 1
        private set

    /** 收礼人：null 为主持（toUserId 0），其余为 toUserList 里的用户；默认主持，从用户卡片打开时为该用户 */
    private val chosen = LinkedHashSet<User?>().apply { add(null) }

    fun setOnGiftListener(listener: OnGiftActionListener) {
        this.listener = listener
    }

    /** 从用户卡片打开：收礼人只有卡片上的用户 */
    fun chooseOnly(user: User) {
        // Replaces any earlier choice, including the default host, so only this user receives.
        chosen.clear()
        chosen.add(user)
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
        receivers.setNewData(listOf<Any>(User(userId = 0L, nickName = "主持")) + toUserList)
        val userAdapter = MutableAdapter(receivers).apply {
            register(User::class.java) { ReceiverVH(it) { user ->
                val key = toUserList.firstOrNull { u -> u.userId == user.userId }
                if (!chosen.remove(key)) chosen.add(key)
                notifyDataSetChanged()
            } }
        }
        findViewById<RecyclerView>(R.id.recyclerUser).bind(userAdapter, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        findViewById<TextView>(R.id.tvAllUser).setOnClickListener {
            // 全麦 only adds, so it selects the host and every listed user without clearing
            // anything; tapping a row afterwards deselects it.
            chosen.add(null)
            chosen.addAll(toUserList)
            userAdapter.notifyDataSetChanged()
        }
        findViewById<TabLayout>(R.id.tabLayout).apply {
            addTab(newTab().setText("礼物"))
            addTab(newTab().setText("背包"))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab 1 is 背包. selected is cleared so a gift from one tab is not sent from the
                    // other, and packed gifts are fetched again on each visit.
                    isPackage = tab.position == 1
                    selected = null
                    if (isPackage) loadPackage() else updateGiftInfo()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        findViewById<TextView>(R.id.tvGiftCount).setOnClickListener {
            // indexOf gives -1 when count is not in COUNTS, so the next value is COUNTS[0]. From
            // 1314 (index 5), (5 + 1) % 6 is 0, giving 1.
            count = COUNTS[(COUNTS.indexOf(count) + 1) % COUNTS.size]
            (it as TextView).text = "x$count"
        }
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener { context.navigationTo(MeRouter.WalletActivity.PATH) }
        findViewById<TextView>(R.id.giftSend).setOnClickListener { send() }
        // Fills the grid with regular gifts and shows the coin balance (0 without a current user)
        // before any server update arrives.
        updateGiftInfo()
        updateBalance(curUser?.coin ?: 0L)
    }

    private fun send() {
        // Checks run in order: a gift must be chosen, then at least one receiver, then, for packed
        // gifts, enough stock for every receiver.
        val gift = selected ?: return toast("请选择礼物")
        if (chosen.isEmpty()) return toast("请选择收礼人")
        // Stock example: a count of 10 sent to 3 receivers needs num to be at least 30; with 25,
        // nothing is sent.
        if (gift.isPackage && gift.num < count * chosen.size) return toast("背包礼物数量不足")
        // One request goes out per receiver, each carrying the full count; the host (null) is sent
        // as toUserId 0.
        chosen.forEach {
            SendSocket.sendGift(Gift(giftId = gift.giftId, giftType = gift.giftType, count = count, toUserId = it?.userId ?: 0L, isPackage = gift.isPackage))
        }
    }

    private fun loadPackage() {
        requestMix({ CommonRepository().getPackageGiftList().orEmpty() }) {
            success {
                packageList.clear()
                packageList.addAll(it.onEach { g -> g.isPackage = true })
                // The fetch is asynchronous, so the grid is only swapped if the user is still on
                // the packed tab when the result arrives.
                if (isPackage) list.setNewData(packageList)
            }
        }
    }

    fun updateGiftInfo() {
        // Ignored on the packed tab, so an outside refresh does not replace packed gifts in the
        // grid.
        if (!isPackage) list.setNewData(GiftManager.getAllGiftList())
    }

    /** 背包礼物送出后剩余的数量 */
    fun updatePackageGiftInfo(gift: Gift) {
        packageList.firstOrNull { it.giftId == gift.giftId }?.num = gift.num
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
            // Packed gifts show their remaining count as x<num>, other gifts show their price; the
            // selection is matched by giftId.
            itemView.findViewById<TextView>(R.id.tvGiftPrice).text = if (item.isPackage) "x${item.num}" else item.price.toString()
            itemView.isSelected = item.giftId == selected?.giftId
        }
    }

    private inner class ReceiverVH(parent: ViewGroup, onClick: (User) -> Unit) :
        BaseViewHolder<User>(TextView(parent.context).apply { setPadding(16, 8, 16, 8); setTextColor(context.getColor(R.color.room_text)) }) {
        init {
            itemView.setOnClickListener { item?.let(onClick) }
        }

        override fun setViewData(context: Context, item: User?, position: Int, viewType: Int, recyclerView: RecyclerView?, mutableAdapter: MutableAdapter, map: HashMap<String, Any>, observableList: ObservableAdapterList<Any>) {
            super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
            item ?: return
            (itemView as TextView).text = item.nickName
            // Uses the same key mapping as the row tap: the host row maps to null, so it shows as
            // selected while null is in chosen.
            itemView.isSelected = toUserList.firstOrNull { it.userId == item.userId } in chosen
        }
    }
}
