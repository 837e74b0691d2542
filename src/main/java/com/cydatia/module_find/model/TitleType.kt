/*
 * Gives title kinds integer codes; BANNER, coded 1, is the only kind.
 */
package com.cydatia.module_find.model

enum class TitleType(val type : Int) {

    BANNER(1),



}
