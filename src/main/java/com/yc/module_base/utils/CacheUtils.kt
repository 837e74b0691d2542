/*
 * Measures cache size and clears cache files; getFolderSize adds up file lengths recursively and
 * counts a directory that cannot be listed as 0.
 */
package com.yc.module_base.utils

import android.content.Context
import java.io.File

/** 缓存目录的大小与清理 */
object CacheUtils {

    /** 清除内部缓存目录 /data/data/<包名>/cache 下的文件 */
    fun cleanInternalCache(context: Context) {
        // Deletes each child of cacheDir but keeps the directory itself; a null listing does
        // nothing.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** 文件或目录的总字节数 */
    fun getFolderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L else file.length()
}
