package com.dratenia.hlj_download.upload.model

/** What an uploaded file is for; [type] is sent with the file. */
enum class FileType(val type: Int) {
    HEADER_IMAGE(1),

    /** Photo-wall pictures (UpLoad.groupUpLoadSingle). */
    PICTURE(2)
}
