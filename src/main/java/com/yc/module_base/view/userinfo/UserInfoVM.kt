/*
 * Loads and holds the data for a user profile screen whose userId comes from the creation map.
 * getUserInfo fetches the profile, follow state, a host-user page and a picture page together,
 * then fills user, userList, tempPics and pics before raising isFetch. followUser and getAuthState
 * store their results in fields first and only then publish through a LiveData.
 */
package com.yc.module_base.view.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.luck.picture.lib.entity.LocalMedia
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.models.Zip4
import com.yc.baselibrary.view.base.BaseVm
import com.yc.baselibrary.widget.image.ImagePath
import com.yc.module_base.CommonRepository
import com.yc.module_base.model.AuthState
import com.yc.module_base.model.BaseImage
import com.yc.module_base.model.PostFollowBody
import com.yc.module_base.model.User
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UserInfoVM(app: Application,
                 map: Map<String, Any>,
                 savedStateHandle: SavedStateHandle
) : BaseVm(app, map, savedStateHandle) {

    companion object {
        const val USER_ID = "user_id"
    }
    private val commonRepository by lazy { CommonRepository() }

    /**
     * A missing key, or a value of another type such as an Int 5, falls back to 0, and every
     * repository call then uses that 0.
     */
    val userId: Long = map[USER_ID] as? Long ?: 0

    var user: User? = null

    var applyState: AuthState? = null

    var isFetch = MutableLiveData<Boolean>()

    var isFollow = MutableLiveData<Boolean>()

    var userList = arrayListOf<User>()

    val isStateSuccess = MutableLiveData<Boolean>()

    var list = ObservableAdapterList<Any>()

    var tempPics = ObservableAdapterList<Any>()

    var pics : List<LocalMedia> = arrayListOf()

    fun getUserInfo() {
        requestMix({
            // Load user info, follow state, host users and pictures in parallel
            coroutineScope {
                val userInfo = async { commonRepository.getPlayerUserInfo01(userId) }
                val followState = async { commonRepository.getFollowState(userId) }
                val hostUsers = async { commonRepository.getHostUserList(userId, 1, 5) }
                val images = async { commonRepository.getUserInfoPageImgList(userId, 1, 5) }
                Zip4(userInfo.await(), followState.await(), hostUsers.await(), images.await())
            }
        }, { success {
            user = it.one
            user?.followed = it.two?.state
            // Appends rather than replaces, so entries from an earlier call stay in the list.
            it.three?.data?.data?.let { data ->
                userList.addAll(data)
            }

            tempPics.setNewData(it.four?.data)
            // Built after setNewData so it mirrors the new pictures; each path is
            // ImagePath.buildPath(...).path() of that image's imagePath.
            pics = ArrayList<LocalMedia>().apply {
                for ( b in tempPics) {
                    add(LocalMedia().apply {
                        path = ImagePath.buildPath((b as BaseImage).imagePath).path()
                    })
                }
            }
            // Set last so observers find user, userList and pics already filled.
            isFetch.value = true
        } })
    }

    fun followUser() {
        // Sends 2 when user.followed is true and 1 otherwise, including when user or followed is
        // null; a null user also sends userId 0.
        requestMix({ commonRepository.followOrUnFollow(PostFollowBody(user?.userId ?: 0, if (user?.followed == true) 2 else 1)) }, { success {
            it?.let {
                user?.followed = it.state
                isFollow.value = it.state
            }
        } })
    }

    fun getAuthState() {
        requestMix({ commonRepository.getAnchorStatus() }, { success {
            applyState = it
            isStateSuccess.value = true
        } })
    }
}
