/*
 * Shows the private chat sessions held by MessageVm. The list is reloaded each time the screen is
 * shown and whenever one of three live-bus events arrives. Each reload produces a new unread
 * total, which this fragment forwards on the bus. Tapping a session opens the chat route and
 * passes the user as a parcelable.
 */
package com.cydatia.module_message.view

import androidx.recyclerview.widget.RecyclerView
import com.cydatia.module_message.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.module_base.db.entity.ChatMessageWrap
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.User
import com.yc.module_base.view.chat.cell.ChatSessionVH

/**
 * 首页的消息标签：私信会话列表（带未读数），点一个进私聊页。列表变化时发出总未读数（PRIVATE_UNREAD_COUNT）
 */
@Route(path = "/module_message/MessageFragment")
class MessageFragment : BaseFragment<MessageVm>() {

    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(ChatMessageWrap::class.java) {
                ChatSessionVH(it) { wrap ->
                    requireContext().navigationTo("/module_message/chat_activity") {
                        // A session with no stored user gets a User holding only the session id,
                        // so the chat screen still has a target. The key is the same one
                        // ChatActivity's injector reads into user.
                        withParcelable("/module_message/user", wrap.user ?: User(userId = wrap.sessionId))
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_message_fragment

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).bind(adapter)
    }

    override fun observe() {
        // Observed with viewLifecycleOwner, so the observer goes away with the fragment's view.
        viewModel.unReadCount.observe(viewLifecycleOwner) {
            postLiveEvent(LiveBusEvent.LiveBusEventType.PRIVATE_UNREAD_COUNT, it)
        }
    }

    override fun onShowScreen() {
        viewModel.loadData()
    }

    override fun isSupportLiveBus(): Boolean = true

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // Any of these three event types reloads the sessions; every other type is ignored.
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.UPDATE_CHAT_MESSAGE_NOTICE,
            LiveBusEvent.LiveBusEventType.REFRESH_READ_COUNT,
            LiveBusEvent.LiveBusEventType.UPDATE_UNREAD_MESSAGE -> viewModel.loadData()
            else -> {}
        }
    }
}
