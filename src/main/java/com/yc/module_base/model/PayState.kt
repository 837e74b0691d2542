/*
 * A single nullable int state, null by default.
 */
package com.yc.module_base.model

data class PayState(var state: Int? = null)
