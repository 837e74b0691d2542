/*
 * Builds the profile screen's photo-wall layout manager and adapter and the observer that checks
 * real-name certification before party creation.
 */
package com.yc.module_base.view.userinfo

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dratenia.hlj_dialog.showDialogSample
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.model.BaseImage
import com.yc.module_base.model.CertifiedType
import com.yc.module_base.view.userinfo.cell.UserPictureVH

/** 照片墙：三列瀑布流 */
class UserInfoLayoutManagerInit : StaggeredGridLayoutManager(3, VERTICAL)

/** 照片墙适配器：点击图片打开预览 */
fun UserInfoAdapterInit(activity: UserInfoActivity): MutableAdapter =
    MutableAdapter(activity.viewModel.tempPics).apply {
        /**
         * Each BaseImage in viewModel.tempPics gets a UserPictureVH, and a tap passes its position
         * to userPreview.
         */
        addVhDelegate(BaseImage::class.java) { UserPictureVH(it) { _, pos -> activity.userPreview(pos) } }
    }

/** 创建派对前的认证检查：已认证进入创建房间，否则提示去认证 */
class UserInfoStateSuccessObserver(private val activity: UserInfoActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // The emitted Boolean is ignored: every emission checks applyState, and a missing
        // applyState counts as not certified.
        if (activity.viewModel.applyState?.status == CertifiedType.SUCCESS.type) {
            activity.navigationTo("/module_live/create_room_activity")
        } else {
            activity.showDialogSample("完成实名认证，才能创建派对！") {
                confirmText("去认证")
                confirm { activity.navigationTo("/module_me/certified_main_activity") }
            }
        }
    }
}
