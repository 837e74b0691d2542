package com.yc.networklibrary.annotation

/**
 * Marks a method `fun x(type: String?)` of an object registered with NetworkManager. It is called
 * on each network change with "WIFI", "CMNET" (mobile data), "CMWAP" or "NONE". [type] filters:
 * "AUTO" takes every change, any other value only changes to that type.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkListener(val type: String = "AUTO")
