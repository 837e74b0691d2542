package com.yc.baselibrary.upload

import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yc.baselibrary.ext.toast
import com.yc.module_base.model.UploadModel
import com.yc.baselibrary.net.exception.check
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
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        val progress = UploadProgressDialog()
        scope.launch {
            if (!fm.isStateSaved) progress.show(fm, "upload")
            try {
                val file = File(path.orEmpty())
                require(file.isFile) { "file not found: $path" }
                val part = MultipartBody.Part.createFormData(
                    "file", file.name, file.asRequestBody("application/octet-stream".toMediaType())
                )
                val url = withContext(Dispatchers.IO) {
                    service.upload(part, type.toString().toRequestBody(), (userId ?: 0L).toString().toRequestBody())
                }.check()
                onSuccess(url)
            } catch (e: Exception) {
                toast(e.message)
            } finally {
                if (progress.isAdded) progress.dismissAllowingStateLoss()
            }
        }
    }

    /** Uploads each model's file in turn, storing its URL; [onSuccess] gets them all once every one is stored. */
    fun groupUpLoadSingle(context: Context, models: List<UploadModel>, onSuccess: (List<UploadModel>) -> Unit) {
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        scope.launch {
            try {
                for (model in models) {
                    val file = File(model.path)
                    require(file.isFile) { "file not found: ${model.path}" }
                    val part = MultipartBody.Part.createFormData(
                        "file", file.name, file.asRequestBody("application/octet-stream".toMediaType())
                    )
                    model.url = withContext(Dispatchers.IO) {
                        service.upload(part, "0".toRequestBody(), "0".toRequestBody())
                    }.check()
                }
                onSuccess(models)
            } catch (e: Exception) {
                toast(e.message)
            }
        }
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
