/*
 * Both setWebpAnim forms pass their model to play, which loads it through Glide bound to this
 * view.
 */
package com.yc.baselibrary.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter

/** An ImageView that plays animated WebP images (gifts, badges) from a resource or a URL. */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setWebpAnim(resId: Int) = play(resId)

    fun setWebpAnim(url: String?) = play(url)

    private fun play(model: Any?) {
        // One FitCenter scales still bitmaps and, wrapped in WebpDrawableTransformation, every
        // frame of an animated WebP, so both fit alike. optionalTransform skips resource types
        // without a transformation instead of failing.
        val fit = FitCenter()
        Glide.with(this).load(model)
            .optionalTransform(fit)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(fit))
            .into(this)
    }
}
