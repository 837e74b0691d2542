/*
 * View model for a password screen, exposing the "pwd" entry of its construction map, or null when
 * that entry is missing or not a String.
 */
package com.yc.module_live.view.pwd

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.view.base.BaseVm

/**
 * 主要存储业务相关逻辑和数据
 */
class ManagePwdVm(
    app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    val pwd: String? = map["pwd"] as? String

}
