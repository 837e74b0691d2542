// Stand-in for EasyFloat 2.x (com.lzf.easyfloat, not served): overlay permission result.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
