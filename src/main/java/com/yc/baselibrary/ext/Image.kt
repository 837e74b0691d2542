package com.yc.baselibrary.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.xueyu.kotlinextlibrary.dp
import android.graphics.Bitmap

/**
 * Loads [url] into the image with Glide. Sizes are px; [radius] and the corner radii are dp.
 * Callers name the same settings differently, so every spelling in use is a parameter of its own:
 * placeholder (def, defImage, defaultImage, defImg, placeholderId), circle (isCircle, circleCrop),
 * corners (radius, cornerRadius; topLeftRadius rounds the top-left only), size (width/height and
 * the other pairs). Positions 3, 5, 6, 8 and 9 are kept for callers passing every argument; none
 * sets them. [borderWidth]/[borderColor] and [imgType] have no effect here.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageView.loadImage(
    url: String? = null,
    placeholder: Drawable? = null,
    p3: Any? = null,
    isCircle: Boolean = false,
    p5: Any? = null,
    p6: Boolean = false,
    radius: Int = 0,
    p8: Any? = null,
    p9: Any? = null,
    width: Int = 0,
    height: Int = 0,
    img: String? = null,
    def: Drawable? = null,
    defImage: Drawable? = null,
    defaultImage: Drawable? = null,
    defImg: Drawable? = null,
    placeholderId: Drawable? = null,
    circleCrop: Boolean = false,
    cornerRadius: Int = 0,
    topLeftRadius: Int = 0,
    borderWidth: Float = 0f,
    borderColor: Int = 0,
    widthReal: Int = 0, heightReal: Int = 0,
    imageWidth: Int = 0, imageHeight: Int = 0,
    imgWidth: Int = 0, imgHeight: Int = 0,
    wCircle: Int = 0, hCircle: Int = 0,
    defaultWidth: Int = 0, defaultHeight: Int = 0,
    overrideWidth: Int = 0, overrideHeight: Int = 0,
    dpWidth: Int = 0, dpHeight: Int = 0,
    placeHolderSize: Int = 0, placeHolderSize1: Int = 0,
    scaleType: ImageView.ScaleType? = null,
    placeholderScaleType: ImageView.ScaleType? = null,
    imgType: Int = 0
) {
    scaleType?.let { this.scaleType = it }
    val holder = placeholder ?: def ?: defImage ?: defaultImage ?: defImg ?: placeholderId
    val w = listOf(width, widthReal, imageWidth, imgWidth, wCircle, defaultWidth, overrideWidth, dpWidth, placeHolderSize).firstOrNull { it > 0 } ?: 0
    val h = listOf(height, heightReal, imageHeight, imgHeight, hCircle, defaultHeight, overrideHeight, dpHeight, placeHolderSize1).firstOrNull { it > 0 } ?: w
    val corner = if (radius > 0) radius else cornerRadius
    val transforms = mutableListOf<Transformation<Bitmap>>()
    when {
        isCircle || circleCrop -> transforms += CircleCrop()
        corner > 0 -> transforms += listOf(CenterCrop(), RoundedCorners(corner.dp))
        topLeftRadius > 0 -> transforms += listOf(CenterCrop(), GranularRoundedCorners(topLeftRadius.dp.toFloat(), 0f, 0f, 0f))
    }
    var req = Glide.with(this).load(url ?: img).placeholder(holder).error(holder)
    if (w > 0 && h > 0) req = req.override(w, h)
    if (transforms.isNotEmpty()) req = req.transform(*transforms.toTypedArray())
    req.into(this)
}

/** Loads the image at [url] as [view]'s background (chat bubbles). */
fun Context.loadBg(view: View, url: String?) {
    Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {}
        override fun onResourceCleared(placeholder: Drawable?) {}
    })
}

/** For Html.fromHtml: an `<img src>` holding a drawable resource id gives that drawable at its own size. */
fun msgImageGetter(context: Context): Html.ImageGetter = Html.ImageGetter { source ->
    source?.trim()?.toIntOrNull()?.let { id ->
        ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }
}
