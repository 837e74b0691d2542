package com.yc.baselibrary.net.exception

/** A request the server answered with a non-success code (or that failed on the way, code -1). */
class ApiException(val errorCode: Int, val errorMessage: String?) : RuntimeException(errorMessage) {
    companion object {
        /** The server no longer accepts the token: the user has to log in again. */
        const val CODE_TOKEN_INVALID = 401
    }
}
