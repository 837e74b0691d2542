/*
 * Pretty-number record with id, number, level and price, all nullable.
 */
package com.yc.module_base.model

data class PrettyNumber(
    var id: Long? = null,
    var prettyId: Long? = null,
    var prettyLevel: Int? = null,
    var price: Long? = null,
)
