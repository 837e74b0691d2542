package com.yc.baselibrary.widget

import android.app.Activity
import android.widget.TextView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yc.baselibrary.R
import com.yc.baselibrary.widget.image.GlideEngine

/**
 * Bottom sheet to get one square picture (avatars): take a photo or pick one from the album, then
 * crop it. The picture comes back to the activity's onActivityResult under [requestCode]
 * (PictureSelector.obtainMultipleResult, cutPath = the cropped file).
 */
class OpenAlbumBottom @JvmOverloads constructor(
    private val activity: Activity,
    private val requestCode: Int = PictureConfig.CHOOSE_REQUEST
) : BottomPopupView(activity) {

    override fun getImplLayoutId() = R.layout.base_popup_open_album

    override fun onCreate() {
        findViewById<TextView>(R.id.tvCamera).setOnClickListener {
            open(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()))
        }
        findViewById<TextView>(R.id.tvAlbum).setOnClickListener {
            open(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).isCamera(false))
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    private fun open(model: PictureSelectionModel) {
        dismiss()
        model.imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .maxSelectNum(1)
            .enableCrop(true)
            .withAspectRatio(1, 1)
            .forResult(requestCode)
    }
}
