/*
 * Holds the home screen's tab list and the anchor status for its observers. getHomeTab replaces
 * homeTabList with the fetched tabs and rebuilds the display lists through getTabString before
 * setting isFetch, so observers of isFetch read lists that are already rebuilt. getHotTabIndex
 * searches those rebuilt lists, so it is only meaningful after a fetch.
 */
package com.cydatia.module_home.view

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cydatia.module_home.model.HomeTab
import com.yc.baselibrary.view.base.BaseVm
import com.yc.module_base.CommonRepository
import com.yc.module_base.model.AuthState

class HomeViewModel(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {
    private val homeRepository: HomeRepository by lazy { HomeRepository() }
    private val commonRepository: CommonRepository by lazy { CommonRepository() }

    val homeTabList: MutableList<HomeTab> = ArrayList()
    var isFetch: MutableLiveData<Boolean> = MutableLiveData()
    var tabStrings = ArrayList<String>()
    var tabFilterTab = ArrayList<HomeTab>()

    val isStateSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var applyState: AuthState? = null

    fun getHomeTab(isNormal:Boolean) {
        requestMix({ homeRepository.getHomeTab() }) {
            success { tabs ->
                homeTabList.clear()
                homeTabList.addAll(tabs)
                getTabString()
                // The value passed on is isNormal, not whether any tabs came back.
                isFetch.value = isNormal
            }
        }
    }

    /**
     * Both lists are rebuilt from homeTabList: tabStrings gets the names of showType 1 tabs,
     * skipping null names, and tabFilterTab the same tabs, so index i is the same tab in both.
     */
    fun getTabString() {
        tabStrings.clear()
        tabFilterTab.clear()
        for (homeTab in homeTabList) {
            if (homeTab.showType == 1) {
                homeTab.name?.let { tabStrings.add(it) }
            }
        }
        tabFilterTab.addAll(homeTabList.filter { it.showType == 1 && it.name != null })
    }

    /**
     * Returns the index in tabFilterTab of the first tab whose tabId is 101, or 0 when none
     * matches or the list is empty; with ids [5, 101, 7] it returns 1, which is also that tab's
     * index in tabStrings.
     */
    fun getHotTabIndex():Int {
        tabFilterTab.forEachIndexed { index, homeTab ->
            if (homeTab.tabId == 101) {
                return index
            }
        }
        return 0
    }

    fun getAuthState() {
        requestMix({ commonRepository.getAnchorStatus() }) {
            loadingType = 1
            success { authState ->
                applyState = authState
                // applyState is assigned first, so an observer reacting to this flag finds the new
                // state.
                isStateSuccess.value = true
            }

        }
    }

}
