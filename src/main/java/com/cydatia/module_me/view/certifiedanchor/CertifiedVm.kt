/*
 * Holds the state of an anchor certification form: three image strings and an apply state. It
 * submits a PostCertifiedAnchorBody through MeRepository and reports a successful commit by
 * posting true to isCommitSuccess.
 */
package com.cydatia.module_me.view.certifiedanchor

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cydatia.module_me.model.PostCertifiedAnchorBody
import com.cydatia.module_me.view.MeRepository
import com.yc.baselibrary.net.exception.checkError
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.model.AuthState

class CertifiedVm(
    app: Application,
    map: Map<String, Any?>,
    savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {
    private val userRepository by lazy { MeRepository() }
    var isSendSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var isCommitSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var positiveCodeImage: String? = null
    var backCodeImage: String? = null
    var readyImage: String? = null
    var applyState: AuthState? = null

    fun commitAnchor(body: PostCertifiedAnchorBody) {
        requestMix({
            checkError(userRepository.commitAnchor(body))
        }, {
            success {
                // postValue can be called from any thread. Only true is ever posted here, so
                // observers see no change in isCommitSuccess when a commit fails.
                isCommitSuccess.postValue(true)
            }
            fail {
                // On failure, the error message and code go to the base class's checkRequestError
                // instead of to a LiveData.
                checkRequestError(it.errorMessage, it.errorCode)
            }
        })

    }

    companion object {
        const val POSITIVE_CODE = 1
        const val BACK_CODE = 2
        const val READY_CODE = 3
    }
}
