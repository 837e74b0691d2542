// Stand-in for the pay library's WeChat order info (com.laiwanya.paylibrary, billing): not served.
package com.laiwanya.paylibrary.wxpay

import com.laiwanya.paylibrary.core.PayInfo

class WXPayInfo : PayInfo() {
    var appId: String? = null
    var prepayId: String? = null
    var partnerId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var packageValue: String? = null
    var sign: String? = null
}
