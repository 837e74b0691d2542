/*
 * Exposes the wallet's network calls as suspend functions: recharge products, pay state, coin
 * balance, and WeChat and Alipay order creation. The product, pay-state and payment calls go
 * through WalletService, and the coin balance goes through CommonService. Every response passes
 * through checked before it is returned. A caller therefore receives either a non-null Response or
 * an exception, never a null value.
 */
package com.cydatia.module_me.view.wallet

import com.cydatia.module_me.api.WalletService
import com.cydatia.module_me.model.PostPayBody
import com.cydatia.module_me.model.Product
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseRepository
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.PayState
import com.yc.module_me.model.WeChatPayResult

class WalletRepository : BaseRepository() {
    private val retrofit by lazyRetrofit<WalletService>()
    // 普通服务接口
    private val commonService by lazyRetrofit<CommonService>()

    //获取充值金额
    suspend fun getProductList(): Response<List<Product>> = retrofit.getProductList().checked()

    //支付状态
    suspend fun getPayState(): Response<PayState> = retrofit.getPayState().checked()

    //获取个人货币
    suspend fun getCoin(): Response<Long> = commonService.getCoin().checked()

    //微信充值
    suspend fun weChatPay(body: PostPayBody): Response<WeChatPayResult?> = retrofit.weChatPay(body).checked()

    //阿里充值
    suspend fun aliPay(body: PostPayBody): Response<String> = retrofit.aliPay(body).checked()

    // A missing or failed answer throws, so the callers' success blocks only see a successful Response.
    private fun <T> Response<T>?.checked(): Response<T> = also { it.checkError() }!!
}
