/*
 * Serves PictureSelector's ImageEngine by forwarding each request to Glide with the caller's
 * Context, and createGlideEngine hands out one shared instance. The preview form loads a Bitmap
 * into a custom target, which reports loading to the callback and shows the result in either the
 * plain ImageView or the subsampling view for long images. The folder and grid forms centre-crop
 * thumbnails.
 */
package com.yc.baselibrary.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** PictureSelector's image loading through Glide. */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // asBitmap makes setResource receive a Bitmap, whose width and height decide whether it is
        // a long image.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                // The loader is shown when loading starts and hidden on failure here or on success
                // in setResource, so every finished load hides it.
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                if (resource == null) return
                // The long-image check runs only when a longImageView exists; without one, every
                // bitmap goes to imageView.
                val isLong = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                if (longImageView != null) {
                    // Exactly one of the two views stays visible: a long bitmap shows
                    // longImageView and hides imageView, and any other bitmap does the reverse.
                    longImageView.visibility = if (isLong) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                }
                if (isLong) longImageView?.setImage(ImageSource.bitmap(resource))
                else imageView.setImageBitmap(resource)
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // transform(CenterCrop()) here and centerCrop() below both crop the image to fill the
        // thumbnail.
        Glide.with(context).asBitmap().load(url).transform(CenterCrop()).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    companion object {
        /**
         * lazy builds the engine on the first createGlideEngine call, and its default mode is
         * synchronized, so concurrent first calls share one instance.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
