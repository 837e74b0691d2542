/*
 * Shows the "me" screen: a banner, the user's profile and coin balance, and a four-column grid of
 * H5 menu entries taken from the view model. Each time the screen is shown it asks the view model
 * for user info and coins. The results come back through the observers in observe: an isFetch
 * emission rebuilds the banner and user view, and an isUpdateCoin emission refreshes only the coin
 * count.
 */
package com.cydatia.module_me.view

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.databinding.ItemH5MeBinding
import com.cydatia.module_me.view.cell.BindingVH
import com.xueyu.kotlinextlibrary.deviceWidth
import com.xueyu.kotlinextlibrary.getDp
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.xueyu.kotlinextlibrary.widthAndHeight
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.event.LiveBusEvent
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.view.base.BaseFragment
import com.yc.baselibrary.view.webview.WebViewActivity
import com.yc.module_base.ext.coin
import com.yc.module_base.model.Banner
import com.yc.module_base.model.H5Menu
import kotlinx.android.synthetic.main.module_me_fragment_me.*

/**
 * 我的页面
 */
@Route(path = "/module_me/me_fragment")
class MeFragment :
    BaseFragment<MeViewModel>() {

    // Banner width is the device width minus 24dp of side margin; the banner height in initBanner
    // is derived from it.
    private val bannerWidth = deviceWidth - 24.getDp

    // Built on first access, which is in initView, from the view model's list. Each H5Menu item is
    // bound to an ItemH5MeBinding row showing its icon and name.
    private val adapter by threadUnsafeLazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(H5Menu::class.java) {
                //绑定
                BindingVH<H5Menu>(ItemH5MeBinding.inflate(LayoutInflater.from(it.context), it, false)) {
                    // This cast holds because the holder is always created from
                    // ItemH5MeBinding.inflate just above.
                    val b = this as ItemH5MeBinding
                    //初始化底部Menu列表
                    val data = it.entityData as H5Menu
                    b.ivIcon.loadImage(data.icon)
                    b.tvName.text = data.menuName
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_me_fragment_me

    override fun getRegisterLoading(): Any = main

    override fun initView() {
        recyclerView.run {
            bind(this@MeFragment.adapter, GridLayoutManager(this@MeFragment.context, 4), false, true)
            // With nested scrolling off, the grid scrolls along with its parent instead of on its
            // own.
            isNestedScrollingEnabled = false
        }
    }

    override fun observe() {
        // Fires on every emission, whatever its value, so the banner listeners and image loader
        // are set again each time.
        viewModel.isFetch.observe(this,{
            //初始化banner
            initBanner()
            //更新用户个人信息
            initUserView()
        })
        //更新金币
        viewModel.isUpdateCoin.observe(this, {
            userView.updateUserCoin(coin)
        })
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        when (liveBusEvent.any) {
            LiveBusEvent.LiveBusEventType.UPDATE_ANCHOR_STATUS -> {
            }
            //家族认证
            LiveBusEvent.LiveBusEventType.UPDATE_FAMILY_STATUS -> {
            }
        }
    }

    override fun onLazyLoad() {

    }

    override fun isSupportLiveBus(): Boolean = true


    companion object {
        @JvmStatic
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }

    // These requests are what later trigger the isFetch and isUpdateCoin observers.
    override fun onShowScreen() {
        super.onShowScreen()
        //更新用户信息
        viewModel.getUserInfo()
        //更新金币
        viewModel.getCoin()
    }

    private fun initBanner() {
        val data = viewModel.bannerList
        // A null or empty banner list hides the whole banner container.
        if (data.isNullOrEmpty()) {
            clBanner.toGone()
        } else {
            clBanner.toVisible()
            // Height uses integer math in a 351:72 ratio. For example, a width of 1056 gives 1056
            // × 72 = 76032, and 76032 / 351 = 216 after truncation.
            bannerView.widthAndHeight(bannerWidth, bannerWidth.times(72).div(351))
            //设置图片地址
            bannerView.setBannerData(viewModel.bannerList)
            bannerView.loadImage { _, model, view, _ ->
                (view as ImageView).loadImage((model as Banner).imgUrl, null, null, false, null, false, 8)
            }
            bannerView.setOnItemClickListener { _, adapterItem, _, _ ->
                val adapterItem1 = adapterItem as? Banner
                if (adapterItem1 != null && adapterItem1.goType == 2) {
                } else if
                        (adapterItem1 != null && adapterItem1.goType == 1) {
                    // A goType of 1 opens the banner's url in WebViewActivity under the "h5_url"
                    // extra. Items that are not a Banner, or have any other goType, start nothing.
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra(
                        "h5_url",
                        adapterItem1.url
                    )
                    requireContext().startActivity(intent)
                }
            }
        }
    }

    private fun initUserView() {
        userView.updateUserInfo()
    }

}
