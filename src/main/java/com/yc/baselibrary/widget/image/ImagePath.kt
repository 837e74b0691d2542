package com.yc.baselibrary.widget.image

import com.yc.networklibrary.remote.RetrofitManager

/**
 * Makes an image path loadable: a URL or a local file path stays as it is, a path relative to the
 * server (as the backend stores them) gets the server's base URL in front.
 */
class ImagePath private constructor(private val raw: String?) {

    fun path(): String {
        val p = raw.orEmpty()
        if (p.isEmpty() || p.contains("://") || p.startsWith("/")) return p
        return RetrofitManager.baseUrl.orEmpty() + p
    }

    companion object {
        @JvmStatic
        fun buildPath(path: String?) = ImagePath(path)
    }
}
