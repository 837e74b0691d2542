// Stand-in for the pay library's Alipay order info (com.laiwanya.paylibrary, billing): not served.
package com.laiwanya.paylibrary.alipay

import com.laiwanya.paylibrary.core.PayInfo

class AliPayInfo : PayInfo() {
    var payParam: String? = null
}
