/*
 * Shows a user's profile page and reacts to scrolling and the view model's live data. getData
 * stores the incoming user_id, ready asks the view model to fetch, and the isFetch observer then
 * calls initUser, which reads viewModel.user and fills the header, labels, live badge, room card,
 * counts, top-three avatars and photo wall. The isFollow observer re-styles only the follow
 * button. Scroll positions from scrollView drive the toolbar's fade and the status bar's light
 * mode through onScrollToolbarChanged.
 */
package com.yc.module_base.view.userinfo

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.toolbarHeight
import com.xueyu.kotlinextlibrary.drawable
import com.xueyu.kotlinextlibrary.color
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.replaceBlank
import com.yc.baselibrary.systemui.SystemUiCompat
import com.yc.baselibrary.utils.NumString
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.module_base.R
import com.yc.module_base.ext.userId as loginUserId
import com.yc.module_base.model.Label
import kotlinx.android.synthetic.main.module_base_activity_user_info.*

class UserInfoActivity : BaseActivity<UserInfoVM>() {

    // Both are built on first access; initView is the first user and hands them to pictureView.
    private val layoutManger: StaggeredGridLayoutManager by threadUnsafeLazy { UserInfoLayoutManagerInit() }
    private val adapter: MutableAdapter by threadUnsafeLazy { UserInfoAdapterInit(this) }
    // Mirrors the last mode applied, so setLightStatusBar only calls SystemUiCompat when the mode
    // actually flips, not on every scroll event.
    private var lightStatusBar = true

    private fun setLightStatusBar(lightStatusBar: Boolean) {
        if (this.lightStatusBar != lightStatusBar) {
            this.lightStatusBar = lightStatusBar
            SystemUiCompat.setLightStatusBar(this, lightStatusBar)
        }
    }

    // A missing user or a null followed flag counts as not followed and gets the primary-coloured
    // style. This runs from the isFollow observer and again at the end of initUser.
    fun followData() {
        if (viewModel.user?.followed == true) {
            tvFollow.text = "已关注"
            tvFollow.setTextColor(color(R.color.black2))
            tvFollow.background = drawable(R.drawable.sp_r40_white_stroke_white)
        } else {
            tvFollow.text = "关注"
            tvFollow.setTextColor(color(R.color.white))
            tvFollow.background = drawable(R.drawable.sp_r40_primary)
        }
    }

    override fun getData(intent: Intent?) {
        // A missing extra gives 0. A null intent gives a null value in the pair.
        setValue("user_id" to intent?.getLongExtra("user_id",0))
    }

    override fun getLayoutId() = R.layout.module_base_activity_user_info

    override fun initView() {
        // Nested scrolling is switched off for the grid, which sits inside scrollView, whose
        // scrollY drives the toolbar.
        pictureView.bind(adapter, layoutManger, nestedScrollingEnabled = false)
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ -> onScrollToolbarChanged(scrollY) })
        imgBack.setOnClickListener { onBackPressed() }
    }

    override fun observe() {
        // The emitted values are ignored; each emission re-reads viewModel.user and redraws the
        // whole page.
        viewModel.isFetch.observe(this, Observer { initUser() })
        viewModel.isFollow.observe(this, Observer { followData() })
        viewModel.isStateSuccess.observe(this, UserInfoStateSuccessObserver(this))
    }

    @SuppressLint("SetTextI18n")
    fun initUser() {
        viewModel.user?.apply {
            // The header keeps a 375:350 aspect ratio in integer math, e.g. width 1080 gives
            // 1080*350/375 = 1008 px high.
            ivHead.widthAndHeight(deviceWidth, deviceWidth * 350 / 375)
            ivHead.loadImage(picture, drawable(R.drawable.icon_app_def), width = deviceWidth, height = deviceWidth * 350 / 375)
            ivHead.setOnClickListener(UserInfoHeadClick(this, this@UserInfoActivity))

            tvName.text =
                nickName?.replaceBlank()
            // The plain ID is shown when the pretty ID equals the user ID, is 0 or is missing.
            // Otherwise the pretty view is shown.
            if (userId == prettyId || (prettyId == null || prettyId == 0L)) {
                tvId.toVisible()
                prettyView.toGone()
                tvId.text = "ID: ${userId}"
            } else {
                tvId.toGone()
                prettyView.toVisible()
                prettyView.setPrettyId(prettyId ?: 0)
            }

            // The user object itself is passed here, with false as the second argument.
            userLevelView.setUserInfo(this, false)
            userGender.setUserGender(gender,age)
            setLabels(labels)

            // A null inMic counts as false. CircleCrop is applied both as a normal transform and
            // through WebpDrawableTransformation, so the badge is cropped round whether it decodes
            // as a still bitmap or an animated WebP.
            if (inMic == true) {
                val circleCrop = CircleCrop()
                Glide.with(ivLive).load(drawable(R.drawable.soha_live))
                    .placeholder(drawable(R.drawable.icon_empty_image))
                    .optionalTransform(circleCrop)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(circleCrop))
                    .into(ivLive)
                llFollow.toVisible()
                llFollow.setOnClickListener(UserInfoLiveFollowClick(this,this@UserInfoActivity))
            } else {
                llFollow.toGone()
            }
            // There are three cases. With no room on one's own profile, the create-room entry is
            // shown and tapping it calls getAuthState. With no room on someone else's profile, the
            // empty-room text is shown. Otherwise the room card is shown.
            if (roomInfo == null && userId == loginUserId) {
                clRoomInfo.toGone()
                tvEmptyRoom.toGone()
                clCreateRoom.toVisible()
                clCreateRoom.setOnClickListener { viewModel.getAuthState() }
            } else if (roomInfo == null && userId != loginUserId) {
                clRoomInfo.toGone()
                tvEmptyRoom.toVisible()
                clCreateRoom.toGone()
            } else {
                roomInfo?.apply {
                    ivRoomHead.loadImage(
                        roomPic,
                        drawable(R.drawable.icon_app_def),
                        isCircle = true,
                        width = 54.getDp(),
                        height = 54.getDp(),
                        borderWidth = 1f,
                        borderColor = color(R.color.white)
                    )
                    tvRoomName.text = roomName
                    tvRoomId.text = "ID:${roomId ?: 0}"
                    clRoomInfo.toVisible()
                    tvEmptyRoom.toGone()
                    clCreateRoom.toGone()
                    clRoom.setOnClickListener(UserInfoRoomClick(this,this@UserInfoActivity))

                    // Null counts are shown as 0. hotNum is passed as it is, while the other two
                    // are widened to Long.
                    tvRoomFollowCount.setTopText(NumString.convertIntLive(fansNum?.toLong() ?: 0))
                    tvMemberNum.setTopText(NumString.convertIntLive(memberNum?.toLong() ?: 0))
                    tvHotCount.setTopText(NumString.convertIntLive(hotNum ?: 0))

                }
            }
            // This re-applies the follow style for the freshly fetched user.
            followData()
            tvFollowCount.text = NumString.convertIntLive(followNum?.toLong() ?: 0)
            tvFansCount.text = NumString.convertIntLive(fanNum?.toLong() ?: 0)
            userCopy.setOnClickListener(UserInfoUserCopyClick(this,this@UserInfoActivity))
            tvPrivateChat.setOnClickListener(UserInfoPrivateChatClick(this,this@UserInfoActivity))
            // The bottom bar is hidden on the logged-in user's own profile.
            if (userId != loginUserId) bottomView.toVisible() else bottomView.toGone()
            tvFollow.setOnClickListener { viewModel.followUser() }
            clRank.setOnClickListener(UserInfoRankClick(this, this@UserInfoActivity))
            // Up to three avatars are filled in list order. Slots past the list size get only the
            // placeholder, and lists longer than three use their first three entries.
            when (viewModel.userList.size) {
                0 -> {
                    ivAvatar1.loadImage(
                        placeholder = drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar2.loadImage(
                        placeholder = drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar3.loadImage(
                        placeholder = drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                }
                1 -> {
                    ivAvatar1.loadImage(
                        viewModel.userList[0].picture,
                        drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar2.loadImage(
                        placeholder = drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar3.loadImage(
                        placeholder = drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                }
                2 -> {
                    ivAvatar1.loadImage(
                        viewModel.userList[0].picture,
                        drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar2.loadImage(
                        viewModel.userList[1].picture,
                        drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar3.loadImage(
                        placeholder = drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                }
                else -> {
                    ivAvatar1.loadImage(
                        viewModel.userList[0].picture,
                        drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar2.loadImage(
                        viewModel.userList[1].picture,
                        drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                    ivAvatar3.loadImage(
                        viewModel.userList[2].picture,
                        drawable(R.drawable.icon_app_def), isCircle = true, width = 34.getDp(), height = 34.getDp(), borderWidth = 1f, borderColor = color(R.color.white)
                    )
                }
            }
            // The title shows the photo count out of 9, and either the grid or the empty
            // placeholder is visible, depending on tempPics.
            mediaViewTitle.text = "照片墙（${viewModel.tempPics.size}/9）"
            if (viewModel.tempPics.size > 0) {
                pictureEmpty.toGone()
                pictureView.toVisible()
            } else {
                pictureEmpty.toVisible()
                pictureView.toGone()
            }
        }
    }

    override fun ready() {
        // This only starts the request; the page is drawn when isFetch later emits.
        viewModel.getUserInfo()
    }

    fun onScrollToolbarChanged(dy: Int) {
        // The fade distance is the 350dp header minus the toolbar height, so the toolbar is fully
        // opaque once the header scrolls under it.
        onScrollToolbarChanged(dy, 350.getDp() - toolbarHeight, 0)
    }

    /**
     * @param dy scrollY
     * @param total 总体距离
     */
    fun onScrollToolbarChanged(dy: Int, total: Int, pos: Int) {
        // Alpha is the scroll fraction capped at 1. For example, total 800 and dy 400 give 0.5,
        // which turns the light status bar on, and any dy above 800 gives 1.
        var alpha =
            if (dy > total) 1f else dy.toFloat() / total.toFloat()
        //不透明状态逻辑
        setLightStatusBar(alpha >= 0.5f)
        //透明状态逻辑

        toolbar?.setScroller(
            dy,
            total,
            color(R.color.transparent),
            color(R.color.colorWhite),
            mutableListOf(imgBack),
            color(R.color.colorWhite),
            color(R.color.black),
            mutableListOf<TextView>(tvTitle),
            color(R.color.colorWhite),
            color(R.color.black)
        )
    }

    // Existing label views are reused by index: extras are removed, missing ones are inflated.
    // With 5 children and 3 labels, views 3 and 4 are removed; with 1 child and 3 labels, one is
    // reused and two are inflated. A null or empty list leaves the current labels unchanged.
    fun setLabels(labels: List<Label>?) {
        if (!labels.isNullOrEmpty()) {
            val childCount = markLayout.childCount
            val size = labels.size
            if (childCount > size) {
                markLayout.removeViews(size, childCount - size)
            }
            for (i in 0 until size) {
                var label = labels[i]
                var childView: View? = if (i < childCount) {
                    markLayout.getChildAt(i)
                } else null
                var tvCity: TextView? = null
                if (childView == null) {
                    childView = RelativeLayout.inflate(
                        this,
                        R.layout.module_base_label_item,
                        null
                    ) as ViewGroup
                    tvCity = childView.findViewById(R.id.tv_city)
                    markLayout.addView(childView)
                } else {
                    tvCity = childView.findViewById(R.id.tv_city)
                }
                childView.tag = label
                tvCity?.text = label.name
                // Color.parseColor throws IllegalArgumentException when the string is not a colour
                // it can parse.
                tvCity?.setBackgroundColor(Color.parseColor(label.color.toString()))
            }
        }
    }

    /**
     * 图片预览
     */
    fun userPreview(pos: Int) {
        // The image engine is set on the static config before each preview, because the selector
        // takes it from there. The preview opens at pos within viewModel.pics.
        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        PictureSelector.create(this).externalPicturePreview(pos, viewModel.pics, 0)
    }
}
