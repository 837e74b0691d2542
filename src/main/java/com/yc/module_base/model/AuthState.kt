package com.yc.module_base.model

/** 主播认证状态，status 见 CertifiedType */
data class AuthState(var status: Int = 0)
