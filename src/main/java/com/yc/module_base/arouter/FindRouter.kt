/*
 * Route path constants for the find module; each PATH is GROUP plus a segment, e.g.
 * /module_find/find_fragment.
 */
package com.yc.module_base.arouter

object FindRouter {

    const val GROUP = "/module_find"

    object FindFragment {
        const val PATH = "$GROUP/find_fragment"
    }

    object ActivitiesActivity {
        const val PATH = "$GROUP/activities_activity"
    }
}
