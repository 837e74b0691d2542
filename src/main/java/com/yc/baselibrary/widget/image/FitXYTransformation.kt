/*
 * A Glide transformation that scales the bitmap to exactly outWidth by outHeight, ignoring the
 * aspect ratio. Its cache key, equals and hashCode depend only on the class, so Glide's caches
 * treat every instance as the same transformation.
 */
package com.yc.baselibrary.widget.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Stretches the image to exactly the target size, like ScaleType.FIT_XY (frames, badges). */
class FitXYTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (toTransform.width == outWidth && toTransform.height == outHeight) toTransform
        else Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is FitXYTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.yc.baselibrary.widget.image.FitXYTransformation"
    }
}
