/*
 * Bottom popup that lists room games in a four-column grid and hands the picked game to
 * onGameClick. On creation it binds the RecyclerView to an adapter built by GameViewAdapterInit
 * from this dialog. It then requests the games of the room type. On success the shared observable
 * list is replaced with the returned games.
 */
package com.yc.module_live.view.game

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.baselibrary.coroutines.MainScopeDelegate
import com.yc.baselibrary.ext.bind
import com.yc.baselibrary.ext.lazyRetrofit
import com.yc.baselibrary.ext.threadUnsafeLazy
import com.yc.baselibrary.net.exception.checkError
import com.yc.module_base.api.CommonService
import com.yc.module_base.model.Game
import com.yc.module_base.model.GameType
import com.yc.module_base.model.PostGameBody
import com.yc.module_live.R

@SuppressLint("ViewConstructor")
class GameViewDialog(context: Context, internal val onGameClick: (Game) -> Unit)
    : BottomPopupView(context), MainScopeDelegate {

    /**
     * The service is created on first use, not when the dialog is constructed.
     */
    private val commonRetrofit by lazyRetrofit<CommonService>()

    val list = ObservableAdapterList<Any>()
    private val adapter: MutableAdapter by threadUnsafeLazy(GameViewAdapterInit(this))

    override fun getImplLayoutId() = R.layout.module_room_game_list_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recyclerView).bind(
            adapter = adapter,
            manager = GridLayoutManager(context, 4)
        )
        // The request runs after binding, so the results fill the list of the adapter that is
        // already attached.
        getGameList()
    }

    fun getGameList(){
        requestMix({
            commonRetrofit.getGameList(PostGameBody(type = GameType.ROOM.type)).checkError()
        },{
            onSuccess {
                // Clearing before adding makes a repeated call replace the games rather than
                // append duplicates.
                list.clear()
                list.addAll(it)
            }
        })
    }

}
