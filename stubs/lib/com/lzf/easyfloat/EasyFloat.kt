// Stand-in for EasyFloat 2.x (com.lzf.easyfloat, not served): one floating window over every screen, added to the
// WindowManager as an application overlay; the builder keeps only what the app sets.
package com.lzf.easyfloat

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat private constructor(private val context: Context) {
    private var layoutId = 0
    private var invokeView: OnInvokeView? = null
    private var callbacks: OnFloatCallbacks? = null
    private var gravity = Gravity.TOP or Gravity.START
    private var offsetX = 0
    private var offsetY = 0

    /**
     * These three are ignored, so the window always shows as an overlay and never drags. EasyFloat
     * uses them to choose when it shows, which side it sticks to and whether it can be dragged.
     */
    fun setShowPattern(pattern: ShowPattern) = this
    fun setSidePattern(pattern: SidePattern) = this
    fun setDragEnable(enable: Boolean) = this

    fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
        this.gravity = gravity
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
        this.layoutId = layoutId
        this.invokeView = invokeView
    }

    fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { this.callbacks = callbacks }

    fun show() {
        // Tags are ignored and only one window exists, so this removes any window already showing;
        // EasyFloat keeps one window per tag.
        dismiss(null, true)
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).also {
            it.gravity = gravity
            it.x = offsetX
            it.y = offsetY
        }
        val created = try {
            windowManager(context).addView(view, params)
            true
        } catch (e: Exception) {
            callbacks?.createdResult(false, e.message, null)
            return
        }
        current = Window(context.applicationContext, view, callbacks)
        invokeView?.invoke(view)
        callbacks?.createdResult(created, null, view)
        callbacks?.show(view)
    }

    private class Window(val context: Context, val view: View, val callbacks: OnFloatCallbacks?)

    companion object {
        private var current: Window? = null

        @JvmStatic
        fun with(context: Context) = EasyFloat(context)

        /** The view of the window that shows now, or null. */
        @JvmStatic
        fun getFloatView(tag: String? = null): View? = current?.view

        @JvmStatic
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val window = current ?: return
            current = null
            try {
                windowManager(window.context).removeView(window.view)
            } catch (e: Exception) {
            }
            window.callbacks?.dismiss()
        }

        private fun windowManager(context: Context) = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
