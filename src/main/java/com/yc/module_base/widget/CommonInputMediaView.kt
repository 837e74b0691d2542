/*
 * Editable photo grid: MediaAdapter shows the images in three columns plus a trailing add cell
 * while fewer than MAX_MEDIA are present. Tapping the add cell checks storage and camera
 * permissions and asks for them with PERMISSION_IMAGR_REQ when any is missing. The host Activity
 * passes the answer back through onRequestPermissionsResult, which opens the album. A delete tap
 * only reports its index to the listener; the grid changes when the host calls setNewData.
 */
package com.yc.module_base.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.xueyu.kotlinextlibrary.inflate
import com.yc.baselibrary.ext.loadImage
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.module_base.R
import com.yc.module_base.model.BaseImage
import kotlinx.android.synthetic.main.module_base_item_input_media.view.*

/**
 * 照片墙：三列图片（最多 9 张），每张可删除；末尾的“+”申请存储权限后打开相册，
 * 选择结果以 PictureConfig.CHOOSE_REQUEST 回到所在 Activity 的 onActivityResult。
 */
class CommonInputMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    companion object {
        /**
         * Request code the host Activity routes back into onRequestPermissionsResult.
         */
        const val PERMISSION_IMAGR_REQ = 1001
        private const val MAX_MEDIA = 9
        /**
         * Both must be granted before the album opens.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    interface OnItemMediaClickListener {
        fun onMediaDelete(index: Int)
    }

    private var listener: OnItemMediaClickListener? = null
    val mAdapter = MediaAdapter()

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = mAdapter
        isNestedScrollingEnabled = false
    }

    fun setOnItemMediaClickListener(listener: OnItemMediaClickListener) {
        this.listener = listener
    }

    /** 所在 Activity 收到 PERMISSION_IMAGR_REQ 的授权结果后转交这里：全部授权则打开相册 */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Acts only on this request code and only when every permission was granted; an empty
        // result, as from a cancelled request, does nothing.
        if (requestCode == PERMISSION_IMAGR_REQ && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) openAlbum()
    }

    private fun addMedia() {
        // Needs an Activity context for the permission request and the picker; otherwise the tap
        // does nothing.
        val activity = context as? Activity ?: return
        if (PERMISSIONS.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) openAlbum()
        else ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_IMAGR_REQ)
    }

    private fun openAlbum() {
        val activity = context as? Activity ?: return
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(MAX_MEDIA - mAdapter.data.size)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    inner class MediaAdapter : Adapter<ViewHolder>() {

        /**
         * Items are Any; only BaseImage entries get an image loaded.
         */
        val data = ArrayList<Any>()

        fun setNewData(list: List<Any>?) {
            data.clear()
            // Entries past MAX_MEDIA are dropped: a list of 12 keeps the first 9.
            list?.let { data.addAll(it.take(MAX_MEDIA)) }
            notifyDataSetChanged()
        }

        /**
         * One extra cell for adding until the grid is full: 4 images give 5 cells, 9 give 9.
         */
        override fun getItemCount() = data.size + if (data.size < MAX_MEDIA) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(parent.inflate(R.layout.module_base_item_input_media)) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.itemView.run {
            val media = data.getOrNull(position)
            // A position past the data, the add cell, has media null.
            tvMediaAdd.visibility = if (media == null) View.VISIBLE else View.GONE
            tvMediaDelete.visibility = if (media == null) View.GONE else View.VISIBLE
            ivMedia.loadImage((media as? BaseImage)?.imagePath)
            setOnClickListener { if (media == null) addMedia() }
            // adapterPosition is read at tap time, so the index is still right after earlier rows
            // have moved.
            tvMediaDelete.setOnClickListener { listener?.onMediaDelete(holder.adapterPosition) }
        }
    }
}
