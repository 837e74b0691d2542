package com.yc.baselibrary.utils

import java.io.File

object FileUtil {
    /** Deletes the folder at [path] with everything in it. */
    @JvmStatic
    fun deleteFolder(path: String) {
        File(path).deleteRecursively()
    }
}
