/*
 * Holds one user id; a no-argument instance carries userId 0.
 */
package com.yc.module_base.model

data class PostDeleteUserManagerBody(
    val userId: Long = 0,
)
