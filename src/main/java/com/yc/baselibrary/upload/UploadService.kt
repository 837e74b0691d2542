package com.yc.baselibrary.upload

import com.yc.baselibrary.net.model.Response
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The backend's file upload; data is the stored file's URL. */
interface UploadService {
    @Multipart
    @POST("api/upload/file")
    suspend fun upload(
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody,
        @Part("userId") userId: RequestBody?
    ): Response<String>
}
