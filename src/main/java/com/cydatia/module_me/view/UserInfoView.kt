/*
 * A profile header that inflates its layout, sets click handlers that open the edit, wallet, room
 * management, dress-up, rank, collection, level-description and settings screens or route to the
 * friend list, and fills its widgets from LiveSession.user. Construction runs initView before
 * initData, because initData writes to child views that exist only after inflation. Host code
 * calls updateUserInfo to refill from the session user and updateUserCoin to set the balance,
 * which initData never writes.
 */
package com.cydatia.module_me.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.cydatia.module_me.R
import com.cydatia.module_me.view.collect.CollectRoomActivity
import com.cydatia.module_me.view.dressup.MeDressUpCenterActivity
import com.cydatia.module_me.view.roommanage.RoomManageActivity
import com.cydatia.module_me.view.setting.SettingActivity
import com.cydatia.module_me.view.useredit.UserEditActivity
import com.cydatia.module_me.view.userrank.UserRankActivity
import com.cydatia.module_me.view.wallet.WalletActivity
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.replaceBlank
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.utils.ComponentUtil
import com.yc.baselibrary.utils.NumString
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.baselibrary.widget.image.FitXYTransformation
import com.yc.module_base.LiveSession
import com.yc.module_base.ext.navigationTo
import com.yc.module_base.ext.userId
import com.yc.module_base.model.FriendUser
import kotlinx.android.synthetic.main.module_me_layout_user_info.view.*

class UserInfoView @JvmOverloads constructor(
    private val mContext: Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    init {
        initView()
        initData()
    }

    private fun initView() {

        // Inflating with this as root adds the layout's children to this view, so the synthetic
        // view references used below resolve only after this line.
        inflate(mContext,R.layout.module_me_layout_user_info,this)

        clUserInfo.setOnClickListener {
            val intent = Intent(context, UserEditActivity::class.java)
            context.startActivity(intent, null)
        }

        tvFollowCount.setOnClickListener {
            // The follow, fans and friend handlers share this route and differ only in the "type"
            // int, which comes from the matching FriendUser entry.
            context.navigationTo("/module_me/friend_activity"){
                withInt("type",FriendUser.FOLLOW.type)
            }
        }

        tvFansCount.setOnClickListener {
            context.navigationTo("/module_me/friend_activity"){
                withInt("type",FriendUser.FANS.type)
            }
        }

        tvFriend.setOnClickListener {
            context.navigationTo("/module_me/friend_activity"){
                withInt("type",FriendUser.FRIEND.type)
            }
        }

        clBalance.setOnClickListener {
            val intent = Intent(context, WalletActivity::class.java)
            context.startActivity(intent, null)
        }

        roomManage.setOnClickListener {
            val intent = Intent(context, RoomManageActivity::class.java)
            context.startActivity(intent, null)
        }

        dressUp.setOnClickListener {
            val intent = Intent(context, MeDressUpCenterActivity::class.java)
            context.startActivity(intent, null)
        }


        userRank.setOnClickListener {
            val intent = Intent(context, UserRankActivity::class.java)
            // The userId here is the imported module_base extension, not a field of the session
            // user, because this runs outside the apply block in initData.
            intent.putExtra("user_id", userId)
            context.startActivity(intent, null)
        }

        userCollect.setOnClickListener {
            val intent = Intent(context, CollectRoomActivity::class.java)
            context.startActivity(intent, null)
        }

        clLevel.setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            // The web view gets its page address and its title through these two string extras.
            intent.putExtra("h5_url", "https://activity.example/levelDescription")
            intent.putExtra("h5_title", "等级介绍")
            context.startActivity(intent, null)
        }

        iv_set.setOnClickListener {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent, null)
        }

    }

    private fun initData() {
        // When there is no session user, the whole block is skipped and every widget keeps its
        // earlier content or its layout default.
        LiveSession.user?.apply {
            ivUserAvatar.loadImage(picture, drawable(R.drawable.icon_app_def), isCircle = true, width = 81.dp, height = 81.dp)
            tvName.text = nickName?.replaceBlank()

            // The plain user id is shown when there is no distinct pretty id
            if (userId == prettyId || (prettyId == null || prettyId == 0.toLong())) {
                // For example, userId 1001 with prettyId null or 0 shows "ID: 1001", while
                // prettyId 8888 hides tvId and shows the pretty view instead.
                tvId.toVisible()
                prettyView.toGone()
                tvId.text = "ID: ${userId}"
            } else {
                tvId.toGone()
                prettyView.toVisible()
                prettyView.setPrettyId(prettyId?:0)
            }

            userLevelView.setUserInfo(this, false)
            tvUserLevel.text = "LV.$grade"
            // A null count is shown as the formatted value of 0.
            tvFollowCount.setTopText(NumString.convertIntLive(followNum?.toLong() ?: 0))
            tvFansCount.setTopText(NumString.convertIntLive(fanNum?.toLong() ?: 0))
            tvFriend.setTopText(NumString.convertIntLive(friendNum?.toLong() ?: 0))

            // A null or empty frame address hides the frame view rather than leaving an old frame
            // on screen.
            if(!headFrame.isNullOrEmpty()){
                ivFrame.toVisible()
                val fitCenterTransformation =
                    FitXYTransformation()
                // optionalTransform applies the fit-XY transformation only when Glide decodes a
                // WebpDrawable, so animated WebP frames are scaled too. The placeholder is shown
                // while loading.
                Glide.with(ivFrame).load(headFrame).placeholder(drawable(R.drawable.icon_empty_image)).optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(fitCenterTransformation)
                ).into(ivFrame)
            }else{
                ivFrame.toGone()
            }




            // This listener is set again on every refresh and replaces the old one, so it copies
            // the id shown: the pretty id, or the plain id when there is none.
            userCopy.setOnClickListener {
                // takeIf turns a pretty id of 0 into null, so the elvis falls back to userId. The
                // toast appears only when copyStr reports success.
                if(ComponentUtil.copyStr(context,(prettyId?.takeIf { it != 0L } ?: userId).toString())){
                    toast("复制成功")
                }
            }

        }
    }

    fun updateUserCoin(coin: Long) {
        // The balance is shown as raw digits, unlike the counts, which go through NumString.
        tvBalance.text = coin.toString()
    }

    fun updateUserInfo() {
        // Rerunning initData rebinds every field and replaces the copy listener, but it leaves the
        // balance unchanged.
        initData()
    }
}
