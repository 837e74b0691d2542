// Stand-in for the pay library's order info base (com.laiwanya.paylibrary, billing): not served.
package com.laiwanya.paylibrary.core

open class PayInfo
