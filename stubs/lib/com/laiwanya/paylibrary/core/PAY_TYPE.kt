// Stand-in for the pay library's payment channel enum (com.laiwanya.paylibrary, billing): not served.
package com.laiwanya.paylibrary.core

enum class PAY_TYPE { ALIPAY, WXPAY }
