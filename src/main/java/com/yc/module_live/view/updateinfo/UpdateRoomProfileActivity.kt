/*
 * A screen for editing the room title and notice and picking a theme. The room arrives as a
 * parcelable extra and goes to the view model through setValue, and the fields are pre-filled from
 * it. The theme list is loaded in ready() and drawn as radio buttons, and the chosen id is kept in
 * viewModel.themeId. Submitting sends the title, notice and theme id through RoomSocket and closes
 * the screen at once, without waiting for a reply.
 */
package com.yc.module_live.view.updateinfo

import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.module_base.model.Room
import com.yc.module_live.R
import com.yc.module_live.view.RoomSocket

/**
 * 编辑房间资料（标题、公告、话题），经房间连接提交（4036），房间里的人一起看到
 */
@Route(path = "/module_live/update_room_profile_activity")
class UpdateRoomProfileActivity : BaseActivity<UpdateRoomProfileVm>() {

    override fun getData(intent: Intent?) {
        // The key "room" must match the key the view model reads from its map.
        setValue("room" to intent?.getParcelableExtra<Room>("room"))
    }

    override fun getLayoutId(): Int = R.layout.module_room_update_profile_activity

    override fun isSupportLoading(): Boolean = false

    override fun initView() {
        findViewById<EditText>(R.id.etRoomTitle).setText(viewModel.room?.roomTitle ?: "")
        findViewById<EditText>(R.id.etNotice).setText(viewModel.room?.roomNotice ?: "")
        findViewById<TextView>(R.id.tvUpdate).setOnClickListener {
            // The values are trimmed before sending. Empty fields are not checked here and go out
            // as empty strings.
            RoomSocket.updateRoomProfile(
                findViewById<EditText>(R.id.etRoomTitle).text.toString().trim(),
                findViewById<EditText>(R.id.etNotice).text.toString().trim(),
                viewModel.themeId
            )
            finish()
        }
    }

    override fun observe() {
        viewModel.themeList.observe(this) { list ->
            val group = findViewById<RadioGroup>(R.id.rgTheme)
            // The group is cleared before each rebuild, so a second emission does not add a second
            // set of buttons.
            group.removeAllViews()
            list.forEach { theme ->
                group.addView(RadioButton(this).apply {
                    text = theme.name
                    setTextColor(getColor(R.color.room_text))
                    // A tap stores the theme's id. A theme with a null id stores 0.
                    setOnClickListener { viewModel.themeId = theme.id ?: 0 }
                })
                (group.getChildAt(group.childCount - 1) as RadioButton).isChecked = theme.id == viewModel.themeId
            }
        }
    }

    override fun ready() {
        viewModel.loadThemes()
    }
}
