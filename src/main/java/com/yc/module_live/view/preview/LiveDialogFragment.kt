/*
 * A dialog fragment shown before going live: it reads a hide-share flag from the arguments bundle
 * built by newInstance. It also offers a start button and a beauty panel. The host must call
 * initGlSurfaceView with the live fragment before the beauty row is tapped, because the tap hands
 * that fragment's camera display and GL surface view to the BeautyView. Starting calls the
 * listener and then dismisses the dialog. The back key finishes the whole host activity.
 */
package com.yc.module_live.view.preview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.module_live.R
import com.yc.module_live.listener.LiveDialogFragmentListener
import com.yc.module_live.view.live.LiveFragment
import com.yc.module_live.widget.BeautyView

/**
 * 直播弹窗
 */
class LiveDialogFragment : DialogFragment(), MainScopeDelegate {
    var listener: LiveDialogFragmentListener? = null
    /**
     * Set through initGlSurfaceView; while it is null, the beauty tap passes null for both the
     * camera display and the surface view.
     */
    var liveFragment: LiveFragment? = null
    /**
     * 是否隐藏分享按钮
     */
    var isHideShare = false


    fun initGlSurfaceView(liveFragment: LiveFragment?) {
        this.liveFragment = liveFragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set; newInstance always sets one, and the flag
        // falls back to false when the key is absent.
        isHideShare = requireArguments().getBoolean(IS_HIDE_SHARE, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            object : Dialog(requireContext(), R.style.ActivityDialog_Transparent) {
                // Back finishes the host activity, not just the dialog; the cast assumes the
                // context is an Activity.
                override fun onBackPressed() {
                    (requireContext() as Activity).finish()
                    super.onBackPressed()
                }
            }
        dialog.window.translucentStatusBar()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.module_room_live_diaglog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvStartLive)
            .setOnClickListener { doStart() }

        //美颜
        requireView().findViewById<LinearLayout>(R.id.llBeauty).setOnClickListener {
            // The panel is wired to the current camera and surface again on each tap, and only
            // then made visible.
            requireView().findViewById<BeautyView>(R.id.beautyView)
                .initGlSurfaceView(liveFragment?.mCameraDisplay, liveFragment?.gLSurfaceView)
            requireView().findViewById<BeautyView>(R.id.beautyView).toVisible()

        }

    }

    /**
     * 开始直播
     */
    private fun doStart() {
        listener?.onStartLive()
        // The allowing-state-loss variant avoids the exception that a plain dismiss throws after
        // the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun doExit() {
    }

    fun setLiveDialogListener(listener: LiveDialogFragmentListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * 是否隐藏分享按钮
         */
        const val IS_HIDE_SHARE = "is_hide_share"

        /**
         * 创建一个[LiveDialogFragment]实例
         * @param isHideShare 是否隐藏分享
         * @return [LiveDialogFragment]
         */
        @JvmStatic
        fun newInstance(isHideShare: Boolean): LiveDialogFragment {
            val args = Bundle()
            // The flag goes into arguments rather than a field, so onCreate can read it again when
            // the fragment is recreated.
            args.putBoolean(IS_HIDE_SHARE, isHideShare)
            val fragment = LiveDialogFragment()
            fragment.arguments = args
            return fragment
        }


    }
}
