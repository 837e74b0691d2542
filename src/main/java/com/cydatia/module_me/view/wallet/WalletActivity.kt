/*
 * Shows the user's coin balance and a list of recharge amounts, and runs a recharge through the
 * Alipay or WeChat pay SDK. Tapping an amount opens a bottom RechargeDialog, and its choice is
 * stored on the view model before viewModel.pay is called. When isOrderSuccess then emits, observe
 * uses that stored pay type to call alipay() or wechat(). Each of these passes the order data held
 * by the view model to paySdk, and a completed payment reloads the balance through ready().
 */
package com.cydatia.module_me.view.wallet

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_dialog.showDialogBottom
import com.laiwanya.paylibrary.alipay.AliPayInfo
import com.laiwanya.paylibrary.core.PAY_TYPE
import com.laiwanya.paylibrary.core.PayAPI
import com.laiwanya.paylibrary.core.PayCallback
import com.laiwanya.paylibrary.core.PayInfo
import com.laiwanya.paylibrary.wxpay.WXPayInfo
import com.cydatia.module_me.R
import com.cydatia.module_me.model.PayType
import com.cydatia.module_me.model.RechargeAmountWrap
import com.cydatia.module_me.view.rechargerecord.RechargeRecordActivity
import com.cydatia.module_me.view.wallet.cell.WalletRechargeAmountVH
import com.cydatia.module_me.view.wallet.dialog.RechargeDialog
import com.umeng.commonsdk.UMConfigure
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.TitleBar
import com.yc.module_base.ext.inject
import com.yc.module_base.ext.navigationTo
import kotlin.jvm.JvmField

@Route(path = "/module_me/wallet_activity")
class WalletActivity : BaseActivity<WalletVm>() {

    @JvmField
    @Autowired(name = "from_type")
    var fromType: Int = 0

    override fun getData(intent: Intent?) {
        // Fills the @Autowired fromType from the route extras; onBackPressed reads it to decide
        // whether to return to the live room.
        inject(this)
    }

    private val adapter by lazy {
        MutableAdapter(viewModel.list).apply {
            register<RechargeAmountWrap> {
                // Only the wrapped product is passed on to the dialog; the second click argument
                // is ignored.
                WalletRechargeAmountVH(it) { wrap, _ ->
                    showDialogBottom(RechargeDialog(this@WalletActivity, wrap.product) { payType, product ->
                        viewModel.payType = payType
                        // payType must be set before pay, because the isOrderSuccess observer
                        // reads it to pick the SDK once the order is created.
                        viewModel.pay(payType, product)
                    })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_me_activity_wallet
    }

    override fun ready() {
        viewModel.loadData()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).bind(adapter, LinearLayoutManager(this))

        findViewById<TitleBar>(R.id.titleBar)
            .setRightTextOnClickListener {
                startActivity(Intent(this, RechargeRecordActivity::class.java))
            }
    }

    override fun observe() {
        viewModel.isFetch.observe(this) {
            // A null coin sets a null text, so the balance shows empty instead of a number.
            findViewById<TextView>(R.id.tvMoney).text = viewModel.coin?.toString()
        }
        // A value already held when observing belongs to an earlier order and is not paid again.
        var skipHeld = viewModel.isOrderSuccess.value != null
        viewModel.isOrderSuccess.observe(this) {
            // LiveData hands its current value to a new observer at once, for example after a
            // rotation; only that first delivery is dropped, and every later emission opens the
            // SDK.
            if (skipHeld) {
                skipHeld = false
                return@observe
            }
            // A pay type matching neither Alipay nor WeChat opens no SDK.
            when (viewModel.payType) {
                PayType.ALI_PAY.type -> alipay()
                PayType.WECHAT_PAY.type -> wechat()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Opened from the live room: return to it
        if (fromType == 1) {
            // Runs only after the default back handling, and only when fromType is 1.
            navigationTo("/module_live/room_activity") { }
            overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.no_anim)
            finish()
        }
    }

    fun wechat() {
        // Without a WeChat order result from the view model, no payment is started.
        viewModel.weChatPayResult?.let { result ->
            paySdk(WXPayInfo().apply {
                appId = result.appId
                prepayId = result.prepayId
                partnerId = result.partnerId
                nonceStr = result.nonceStr
                timeStamp = result.timestamp
                // Fixed package value that the WeChat app-pay request expects, whatever the order.
                packageValue = "Sign=WXPay"
                sign = result.sign
            }, PAY_TYPE.WXPAY)
        }
    }

    fun alipay() {
        paySdk(AliPayInfo().apply {
            payParam = viewModel.orderString
        }, PAY_TYPE.ALIPAY)
    }

    /**
     * Both arguments go straight to PayAPI; success, cancel and failure each end in a toast.
     */
    fun paySdk(payInfo: PayInfo?, payType: PAY_TYPE?) {

        PayAPI.get(this, payType).pay(payInfo, object : PayCallback {
            override fun onComplete(payType: PAY_TYPE, result: String) {
                toast("支付成功")
                // Reloading data makes isFetch emit again, which refreshes the balance text.
                ready()// 拉取金额
                // The OAID arrives asynchronously and is then sent through the view model.
                UMConfigure.getOaid(this@WalletActivity) { s ->
                    viewModel.postVivoEscalation(s)
                }
            }

            override fun onCancel(payType: PAY_TYPE) {
                toast("支付取消")
            }

            override fun onFail(payType: PAY_TYPE, msg: String) {
                toast(msg)
            }
        })
    }

}
