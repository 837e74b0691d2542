package com.dratenia.hlj_dialog

object DialogKey {
    /** What a custom dialog reports to its listener. */
    enum class Action {
        /** A view was clicked: ViewData.action is its id. */
        CLICK,
        SHOW,
        DISMISS
    }
}
