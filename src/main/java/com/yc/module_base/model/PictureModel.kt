/*
 * Holds one nullable image url.
 */
package com.yc.module_base.model

data class PictureModel(var imgUrl: String? = null)
