/*
 * Keeps the report target read from the constructor map and a fixed list of four report types, and
 * sends the report through RoomRepository. isReported is set only when the JSON reply has code
 * 200.
 */
package com.yc.module_live.report

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.ext.toast
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_live.model.PostReportBody
import com.yc.module_live.model.ReportType
import com.yc.module_live.view.RoomRepository

class FeedBackVm(app: Application, map: Map<String, Any?>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    private val repository by lazy { RoomRepository() }

    /**
     * A missing or non-Long id falls back to 0.
     */
    val toUserId = map["report_user_id"] as? Long ?: 0L
    val toUserName = map["report_user_name"] as? String

    val typeList = listOf(
        ReportType("色情低俗", type = 1), ReportType("政治敏感", type = 2),
        ReportType("诈骗广告", type = 3), ReportType("其他", type = 4)
    )

    val isReported = MutableLiveData<Boolean>()

    /** 举报接口回的是原始 JSON（code、msg），这里自己判断 */
    fun postReport(content: String) {
        // With no type selected, it shows a toast and returns without sending a request.
        val type = typeList.firstOrNull { it.isSelect }?.type ?: return toast("请选择举报类型")
        requestMix({ repository.postReport(PostReportBody(toUserId = toUserId, reportType = type, content = content)) }) {
            loadingType = 1
            // For a code other than 200, it shows the server's msg, or 举报失败 when msg is absent.
            success {
                val json = it.asJsonObject
                if (json.get("code")?.asInt == 200) isReported.value = true
                else toast(json.get("msg")?.asString ?: "举报失败")
            }
        }
    }
}
