/*
 * Declares the suspend Retrofit calls that create Alipay and WeChat app payment orders, list
 * recharge products and read the user's pay state, each wrapped in the shared Response envelope.
 */
package com.cydatia.module_me.api

import com.cydatia.module_me.model.PostPayBody
import com.cydatia.module_me.model.Product
import com.yc.baselibrary.net.model.Response
import com.yc.module_base.model.PayState
import com.yc.module_me.model.WeChatPayResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Both order calls take the same PostPayBody. Alipay returns its order as a String, and WeChat
 * returns a nullable WeChatPayResult.
 */
interface WalletService {

    /*** 支付宝支付订单生成
     * POST api/pay/alipayCreateOrder
     * */
    @POST("api/pay/alipayCreateOrder")
    suspend fun aliPay(
        @Body body: PostPayBody
    ): Response<String>?

    /***
     * 微信app支付订单生成
     * POST api/pay/wxPayCreateOrder
     * */
    @POST("api/pay/wxPayCreateOrder")
    suspend fun weChatPay(
        @Body body: PostPayBody
    ): Response<WeChatPayResult?>?

    /**
     * 获取充值商品列表
     * POST api/pay/product
     * */
    @POST("api/pay/product")
    suspend fun getProductList(): Response<List<Product>>?

    /*** 获取用户充值状态
     * GET V1/Pay/UserPayState
     * */
    @GET("V1/Pay/UserPayState")
    suspend fun getPayState(): Response<PayState>?
}
