/*
 * Carries a title, a show-more flag and an integer type for header rows.
 */
package com.cydatia.module_find.model

data class TitleItem (

    var title: String?   ="",
    var isShowMore: Boolean = false,
    var type: Int = 0,
) {



}
