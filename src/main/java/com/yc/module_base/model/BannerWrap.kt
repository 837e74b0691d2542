/*
 * Wrapper holding a non-null list of banners.
 */
package com.yc.module_base.model

data class BannerWrap(val bannerList: List<Banner>)
