package com.yc.baselibrary.net.model

/**
 * A paged result with its [type] (see getRefreshType: refresh or load-more, more pages or not),
 * which the base screens read to finish the pull-to-refresh / load-more states.
 */
class RefreshAndLoadModel<T>(val type: Int, val data: T?) {
    companion object {
        const val REFRESH_HAS_MORE = 0
        const val REFRESH_NO_MORE = 1
        const val LOAD_HAS_MORE = 2
        const val LOAD_NO_MORE = 3
    }
}
