/*
 * Each of three buttons opens a single-image gallery picker with its own request code. The picked
 * image is uploaded, and the returned URL goes into the CertifiedVm field for that code while a
 * check mark is appended to the button. Commit sends the three URLs only when all are set, and the
 * success LiveData then closes the screen.
 */
package com.cydatia.module_me.view.certifiedanchor

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_me.R
import com.cydatia.module_me.model.PostCertifiedAnchorBody
import com.dratenia.hlj_download.upload.model.FileType
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.upload.UpLoad
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.widget.image.GlideEngine
import com.yc.module_base.LiveSession

/**
 * 主播认证：上传身份证正反面与手持照后提交审核。
 */
@Route(path = "/module_me/certified_activity")
class CertifiedActivity : BaseActivity<CertifiedVm>() {

    override fun getLayoutId(): Int = R.layout.module_me_activity_certified

    override fun initView() {
        findViewById<TextView>(R.id.tvPositive).setOnClickListener { pick(CertifiedVm.POSITIVE_CODE) }
        findViewById<TextView>(R.id.tvBack).setOnClickListener { pick(CertifiedVm.BACK_CODE) }
        findViewById<TextView>(R.id.tvReady).setOnClickListener { pick(CertifiedVm.READY_CODE) }
        findViewById<TextView>(R.id.tvCommit).setOnClickListener {
            val vm = viewModel
            // Each field stays null until its upload callback runs, so a photo that is picked but
            // still uploading still blocks commit.
            if (vm.positiveCodeImage == null || vm.backCodeImage == null || vm.readyImage == null) {
                toast("请先上传三张照片")
            } else {
                vm.commitAnchor(PostCertifiedAnchorBody(vm.positiveCodeImage, vm.backCodeImage, vm.readyImage))
            }
        }
    }

    override fun observe() {
        viewModel.isCommitSuccess.observe(this) {
            toast("提交成功，请等待审核")
            finish()
        }
    }

    private fun pick(code: Int) {
        // The code given to forResult comes back as requestCode in onActivityResult and decides
        // which slot the upload fills.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
            .imageEngine(GlideEngine.createGlideEngine()).forResult(code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // realPath is preferred over path. An empty selection or a cancelled picker stops here
        // without uploading.
        val path = PictureSelector.obtainMultipleResult(data)?.firstOrNull()?.let { it.realPath ?: it.path } ?: return
        // All three photos are uploaded under the current user id with the header-image file type.
        UpLoad().simpleUpLoadSingle(this, LiveSession.userId, FileType.HEADER_IMAGE.type, supportFragmentManager, path) { url ->
            when (requestCode) {
                CertifiedVm.POSITIVE_CODE -> viewModel.positiveCodeImage = url
                CertifiedVm.BACK_CODE -> viewModel.backCodeImage = url
                CertifiedVm.READY_CODE -> viewModel.readyImage = url
            }
            // append keeps the button's existing label and adds the mark after it.
            findViewById<TextView>(when (requestCode) {
                CertifiedVm.POSITIVE_CODE -> R.id.tvPositive
                CertifiedVm.BACK_CODE -> R.id.tvBack
                else -> R.id.tvReady
            }).append(" ✓")
        }
    }
}
