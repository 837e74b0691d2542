/*
 * A label paired with a selection flag that can change in place.
 */
package com.yc.module_base.model

data class LabelWrap(val label: Label, var isSelect: Boolean)
