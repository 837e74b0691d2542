/*
 * Create-room screen. ready starts loading themes and backgrounds. observe turns each list into a
 * radio group that writes the chosen id back into the view model, and the create button submits
 * the title and notice. When the created room arrives, the screen opens it through RoomManager and
 * finishes.
 */
package com.yc.module_live.view.create

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.utils.RoomManager
import com.yc.module_live.R

/**
 * 创建派对：填标题、公告，选话题与背景，创建成功后进入新房间
 */
@Route(path = "/module_live/create_room_activity")
class CreateRoomActivity : BaseActivity<CreateRoomVm>() {

    override fun getLayoutId(): Int = R.layout.module_room_create_activity

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        // The title and notice are trimmed, but empty values aren't checked here.
        findViewById<TextView>(R.id.tvCreate).setOnClickListener {
            viewModel.createRoom(
                findViewById<EditText>(R.id.etRoomTitle).text.toString().trim(),
                findViewById<EditText>(R.id.etNotice).text.toString().trim()
            )
        }
    }

    override fun observe() {
        // A theme with a null id maps to 0.
        viewModel.themeList.observe(this) { list ->
            fillChoices(findViewById(R.id.rgTheme), list.map { (it.id ?: 0) to it.name }) { viewModel.themeId = it }
        }
        viewModel.backgroundList.observe(this) { list ->
            fillChoices(findViewById(R.id.rgBackground), list.map { it.id to it.name }) { viewModel.backGroundId = it }
        }
        viewModel.createdRoom.observe(this) {
            RoomManager.start(this, it)
            finish()
        }
    }

    override fun ready() {
        viewModel.loadData()
    }

    /** 一组单选项，第一项默认选中 */
    private fun fillChoices(group: RadioGroup, items: List<Pair<Int, String?>>, onPick: (Int) -> Unit) {
        group.removeAllViews()
        // The group is cleared first, so a repeated emission doesn't duplicate options. Example:
        // themes A with id 3 and B with id 7 check A and set themeId to 3 at once, and tapping B
        // sets 7. An empty list checks nothing and leaves the id at 0.
        items.forEachIndexed { i, (id, name) ->
            group.addView(RadioButton(this).apply {
                text = name
                setTextColor(getColor(R.color.room_text))
                setOnClickListener { onPick(id) }
            })
            // The first item's id is passed to onPick as well, because setting isChecked doesn't
            // run the click listener, so the view model holds the default without a tap.
            if (i == 0) {
                (group.getChildAt(0) as RadioButton).isChecked = true
                onPick(id)
            }
        }
    }
}
