/*
 * Pairs a mutable, nullable dialog with an isForce flag that defaults to false.
 */
package com.cydatia.module_main.model

import com.dratenia.hlj_dialog.DialogCustomerInterface

data class DialogInfo(
    var isForce: Boolean = false,
    var dialog: DialogCustomerInterface<*>? = null
)
