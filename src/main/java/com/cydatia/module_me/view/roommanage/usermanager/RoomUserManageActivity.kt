/*
 * Manages the members of one room: it lists them and removes one when the state label in that
 * member's row is tapped. The room id reaches the view model through its map under room_id.
 * loadData fetches the members in groups and flattens them into one list. remove sends the user id
 * and drops that user from the list after the request succeeds. The activity loads in ready and
 * again on onRequestReload, and UserManageVH reuses the friend row layout with its label acting as
 * the remove button.
 */
package com.cydatia.module_me.view.roommanage.usermanager

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_me.R
import com.cydatia.module_me.model.PostRoomMemberBody
import com.cydatia.module_me.view.MeRepository
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.AlphaBaseViewHolder
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.PostDeleteUserManagerBody
import com.yc.module_base.model.User
import java.util.HashMap

/**
 * 房间成员管理（extra "room_id"）：列出成员，可移除。
 */
class RoomUserManageActivity : BaseActivity<RoomUserManageVm>() {

    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply { register<User> { UserManageVH(it) { u -> viewModel.remove(u) } } }
    }

    override fun getLayoutId(): Int = R.layout.module_me_activity_room_user_manage

    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(R.id.main)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun ready() {
        viewModel.loadData()
    }

    override fun onRequestReload(view: View) {
        viewModel.loadData()
    }
}

class RoomUserManageVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val meRepository by lazy { MeRepository() }

    /**
     * The safe cast yields null if the value is missing or is not a Long, and that null is passed
     * into the request body as is.
     */
    private val roomId = map["room_id"] as? Long

    val list = ObservableAdapterList<Any>()

    fun loadData() {
        requestMix({ meRepository.getUserManageList(PostRoomMemberBody(roomId)).checkError() }) {
            normal = true
            success {
                // Null groups and null inner lists are both treated as empty, so two groups of 2
                // and 3 users become one list of 5.
                val users = it.orEmpty().flatMap { group -> group.list.orEmpty() }
                // An empty result shows the empty state but still calls setNewData, which clears
                // any old rows.
                if (users.isEmpty()) showEmpty()
                list.setNewData(users)
            }
        }
    }

    fun remove(user: User) {
        // A null userId is sent as 0. The body carries only the user id, not roomId.
        requestMix({ meRepository.deleteUserManager(PostDeleteUserManagerBody(user.userId ?: 0)).checkError() }) {
            loadingType = 1
            success {
                toast("已移除")
                // The row is removed only in success, so a failed request keeps it on screen.
                list.remove(user)
            }
        }
    }
}

class UserManageVH(parent: ViewGroup, private val onRemove: (User) -> Unit) :
    AlphaBaseViewHolder<User>(parent.inflate(R.layout.module_me_item_friend)) {

    init {
        // The state label serves as the remove button. The click reads the bound item when it
        // happens and ignores clicks before binding.
        itemView.findViewById<TextView>(R.id.tvState).setOnClickListener { item?.let(onRemove) }
    }

    override fun setViewData(
        context: Context,
        item: User?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>
    ) {
        super.setViewData(context, item, position, viewType, recyclerView, mutableAdapter, map, observableList)
        item ?: return
        itemView.findViewById<ImageView>(R.id.ivAvatar)
            .loadImage(item.picture, drawable(R.drawable.icon_app_def), isCircle = true, width = 48.dp, height = 48.dp)
        itemView.findViewById<TextView>(R.id.tvName).text = item.nickName
        // The signature slot shows the user id instead, and the label is always set to 移除.
        itemView.findViewById<TextView>(R.id.tvSign).text = "ID: ${item.userId}"
        itemView.findViewById<TextView>(R.id.tvState).text = "移除"
    }
}
