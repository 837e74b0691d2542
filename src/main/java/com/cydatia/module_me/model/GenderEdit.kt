package com.cydatia.module_me.model

/** 性别选项：1 男，2 女；选择器显示 name */
data class GenderEdit(val id: Int, val name: String) {
    override fun toString(): String = name
}
