package com.yc.baselibrary.upload

import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dratenia.hlj_download.upload.model.FileType
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.net.exception.check
import com.yc.module_base.model.UploadModel
import com.yc.networklibrary.remote.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Sends a local file to the backend (multipart POST api/upload/file, on the same server as the
 * API) and hands back the URL it is stored under. A progress dialog shows meanwhile; a failure is
 * shown as a toast and the callback is not called.
 */
class UpLoad {

    private val service by lazy { RetrofitManager().create(UploadService::class.java) }

    fun simpleUpLoadSingle(
        context: Context, userId: Long?, type: Int, fm: FragmentManager, path: String?, onSuccess: (String) -> Unit
    ) {
        val progress = UploadProgressDialog()
        scopeOf(context).launch {
            if (!fm.isStateSaved) progress.showNow(fm, "upload")
            try {
                onSuccess(send(path, type, userId))
            } catch (e: Exception) {
                toast(e.message)
            } finally {
                if (progress.isAdded) progress.dismissAllowingStateLoss()
            }
        }
    }

    /** Uploads every picture in turn, fills in its url and hands back the list once all are stored. */
    fun groupUpLoadSingle(context: Context, list: List<UploadModel>, onSuccess: (List<UploadModel>) -> Unit) {
        scopeOf(context).launch {
            try {
                list.forEach { it.url = send(it.path, FileType.PICTURE.type, null) }
                onSuccess(list)
            } catch (e: Exception) {
                toast(e.message)
            }
        }
    }

    private fun scopeOf(context: Context) = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    private suspend fun send(path: String?, type: Int, userId: Long?): String {
        val file = File(path.orEmpty())
        require(file.isFile) { "file not found: $path" }
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("application/octet-stream".toMediaType())
        )
        return withContext(Dispatchers.IO) {
            service.upload(part, type.toString().toRequestBody(), userId?.toString()?.toRequestBody())
        }.check()
    }
}

/** The wait shown while a file uploads. */
class UploadProgressDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?) =
        ProgressBar(inflater.context)
}
