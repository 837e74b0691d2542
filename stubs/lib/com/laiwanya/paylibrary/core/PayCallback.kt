// Stand-in for the pay library's result callback (com.laiwanya.paylibrary, billing): not served.
package com.laiwanya.paylibrary.core

interface PayCallback {
    fun onComplete(payType: PAY_TYPE, result: String)
    fun onCancel(payType: PAY_TYPE)
    fun onFail(payType: PAY_TYPE, msg: String)
}
