/*
 * Wraps a picked media item; image is derived from its local paths.
 */
package com.yc.module_base.model

import com.luck.picture.lib.entity.LocalMedia

/** 相册选中的媒体，image 取裁剪/压缩后的本地路径 */
class BaseMedia(val localMedia: LocalMedia) {
    /**
     * Prefers cutPath, then compressPath, realPath and path, and returns null when all four are
     * null.
     */
    val image: BaseImage?
        get() = (localMedia.cutPath ?: localMedia.compressPath ?: localMedia.realPath ?: localMedia.path)
            ?.let { BaseImage(imagePath = it) }
}
