/*
 * Backs a wallet screen by loading the coin balance and product list together, wrapping products
 * for an adapter list, and placing Alipay or WeChat orders. Results are kept in fields, and
 * LiveData flags signal them: isFetch after a load, and isOrderSuccess once an order exists. At
 * that point the order is in orderString for Alipay and in weChatPayResult otherwise.
 */
package com.cydatia.module_me.view.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_me.model.PayType
import com.cydatia.module_me.model.PostPayBody
import com.cydatia.module_me.model.Product
import com.cydatia.module_me.model.RechargeAmountWrap
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.net.model.Zip2
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.model.CvType
import com.yc.module_base.model.VivoDataBody
import com.yc.module_me.model.WeChatPayResult
import kotlinx.coroutines.async

class WalletVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) : BaseVm(app, map, savedStateHandle) {
    private val walletRepository by lazy { WalletRepository() }

    private val commonRepository by lazy { CommonRepository() }

    val list = ObservableAdapterList<Any>()

    /**
     * Null until a load returns coin data; a null payload keeps the previous value.
     */
    var coin: Long? = null

    var isFetch = MutableLiveData<Boolean>()

    var isOrderSuccess = MutableLiveData<Boolean>()

    var orderString = ""

    var weChatPayResult: WeChatPayResult? = null

    var payType: Int = PayType.ALI_PAY.type

    fun loadData() {
        requestMix({
            // Both requests start before either is awaited, so they run concurrently and Zip2
            // pairs their results.
            val coinAsync = async {
                walletRepository.getCoin()
            }

            val getProductList = async {
                walletRepository.getProductList()
            }

            Zip2(
                coinAsync.await(), getProductList.await()
            )
        }) { requestBuilder ->
            requestBuilder.setNormal(true)

            requestBuilder.success { result ->
                result.one?.data?.let { coin = it }

                // Replaces the whole list, but only when product data is non-null; isFetch is
                // still set to true either way.
                result.two?.data?.let {
                    list.setNewData(resetData(it))
                }

                isFetch.value = true
            }
        }
    }

    fun pay(payType: Int, product: Product) {
        // Any type other than ALI_PAY takes the WeChat branch. The parameter shadows the payType
        // property, which this method never changes.
        if (payType == PayType.ALI_PAY.type) {

            requestMix({ walletRepository.aliPay(PostPayBody(product.sku, payType)) }) {
                it.setLoadingType(1)

                // The order data is stored before the flag is raised, so an observer reacting to
                // the flag finds it already set.
                it.success { result ->
                    orderString = result.data
                    isOrderSuccess.value = true
                }
            }
        } else {
            requestMix({ walletRepository.weChatPay(PostPayBody(product.sku, payType)) }) {
                it.setLoadingType(1)

                it.success { result ->
                    weChatPayResult = result.data
                    isOrderSuccess.value = true
                }
            }
        }
    }

    fun postVivoEscalation(oaid: String) {
        requestMix({
            // Sends the current time in milliseconds with the pay conversion type; the empty
            // success handler ignores the response.
            commonRepository.postVivoEscalation(VivoDataBody(System.currentTimeMillis(), CvType.PAY.type, oaid, "OAID"))
        }) { requestBuilder ->
            requestBuilder.setLoadingType(0)

            requestBuilder.success {  }
        }
    }

    /**
     * Wraps each product as unselected and keeps the input order; an empty input gives an empty
     * list.
     */
    fun resetData(products: List<Product>): ArrayList<Any> {
        val list = arrayListOf<Any>()

        if (products.isNotEmpty()) {
            products.forEach {
                list.add(RechargeAmountWrap(false, it))
            }
        }

        return list
    }
}
