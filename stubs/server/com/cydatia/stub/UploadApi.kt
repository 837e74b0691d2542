// Stand-in backend: file upload (multipart), answering the URL the file would be stored under.
package com.cydatia.stub

fun uploadApi(s: StubServer) {
    s.route("api/upload/file") { call ->
        if (call.raw.getHeader("Content-Type")?.startsWith("multipart/") != true) throw ApiError(400, "no file")
        "${s.baseUrl}files/${s.nextId()}"
    }
}
