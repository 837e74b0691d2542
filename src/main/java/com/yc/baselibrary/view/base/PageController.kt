/*
 * Builds a screen's view model and shows its requests. VmFactory creates the class that vmClassOf
 * finds in the screen's generic superclass chain. PageController observes that view model's
 * requestState and turns each LoadState into calls on the page cover, the loading dialog, refresh
 * and load-more. It also wires the refresh and load-more listeners to loadData, and release closes
 * a dialog that is still open.
 */
package com.yc.baselibrary.view.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.ext.toast
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/** Makes a screen's view model with the (Application, Map, SavedStateHandle) constructor. */
internal class VmFactory(
    owner: SavedStateRegistryOwner,
    args: Bundle?,
    private val app: Application,
    private val map: Map<String, Any?>
) : AbstractSavedStateViewModelFactory(owner, args) {
    /**
     * Needs a public constructor taking exactly (Application, Map, SavedStateHandle), as BaseVm
     * has; without one, getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        modelClass.getConstructor(Application::class.java, Map::class.java, SavedStateHandle::class.java)
            .newInstance(app, map, handle)
}

/** The view model class bound to [base]'s type parameter by [cls]'s superclass chain (BaseVm if unbound). */
@Suppress("UNCHECKED_CAST")
internal fun vmClassOf(cls: Class<*>, base: Class<*>): Class<BaseVm> {
    // Maps each type variable found on the way up to its bound type. For example, with MyActivity
    // : BaseActivity<MyVm> and base BaseActivity, the chain is [MyActivity] and the map holds T ->
    // MyVm.
    val bindings = HashMap<TypeVariable<*>, Type>()
    val chain = generateSequence(cls) { it.superclass }.takeWhile { it != base }.toList()
    for (c in chain) {
        val sup = c.genericSuperclass as? ParameterizedType ?: continue
        (sup.rawType as Class<*>).typeParameters.forEachIndexed { i, tv -> bindings[tv] = sup.actualTypeArguments[i] }
    }
    var t: Type? = bindings[base.typeParameters[0]]
    val seen = HashSet<Type>()
    // Follows variables bound to other variables (Sub<V> : Base<V>) until it reaches a concrete
    // type. An unbound variable falls back to its first bound, and seen stops a loop.
    while (t is TypeVariable<*> && seen.add(t)) t = bindings[t] ?: t.bounds.firstOrNull()
    val raw = when (t) {
        is Class<*> -> t
        is ParameterizedType -> t.rawType as Class<*>
        else -> null
    }
    // An unresolved type, or one that is not a BaseVm subclass, gives plain BaseVm.
    return if (raw != null && BaseVm::class.java.isAssignableFrom(raw)) raw as Class<BaseVm> else BaseVm::class.java
}

/**
 * Shows a view model's request states on its screen: the page cover on the registered view,
 * the loading dialog, and the ends of pull-to-refresh and load-more; wires those two to loadData.
 */
internal class PageController(
    private val context: Context,
    owner: LifecycleOwner,
    vm: BaseVm,
    host: Any?,
    supportLoading: Boolean,
    private val refreshLayout: SmartRefreshLayout?,
    private val loadMore: LoadMoreAble?,
    loadData: (Boolean, Boolean) -> Unit,
    onReload: (View) -> Unit
) {
    /**
     * Without supportLoading or a View host there is no page cover, and every page call below is
     * skipped.
     */
    private val page = if (supportLoading && host is View) PageStateView(context, host, onReload) else null
    private var dialog: LoadingDialog? = null

    init {
        refreshLayout?.setOnRefreshListener { loadData(false, true) }
        loadMore?.setOnLoadMoreListener { loadData(false, false) }
        vm.requestState.observe(owner, Observer { show(it) })
    }

    private fun show(state: LoadState) {
        if (state.status == LoadState.START) {
            // A dialog already showing is reused, so overlapping dialog requests show only one.
            if (state.loadingType == 1) dialog = dialog ?: LoadingDialog(context).also { it.show() }
            if (state.normal) page?.show(LoadState.START)
            return
        }
        if (state.loadingType == 1) {
            dialog?.dismiss()
            dialog = null
        }
        val ok = state.status != LoadState.ERROR
        if (state.refresh) refreshLayout?.finishRefresh(ok)
        if (ok) {
            // EMPTY shows the empty view and SUCCESS hides the cover; a cover left loading by an
            // earlier request is also cleared.
            if (state.refresh || state.normal || page?.state == LoadState.START) page?.show(state.status)
            if (state.hasMore) loadMore?.loadMoreComplete() else loadMore?.loadMoreEnd()
        } else {
            if (!state.refresh) loadMore?.loadMoreFail()
            // A cancelled request arrives as ERROR with handled set, so it never toasts.
            if (state.normal && page != null) page.show(LoadState.ERROR, state.msg)
            else if (!state.handled) toast(state.msg)
        }
    }

    fun release() {
        dialog?.dismiss()
        dialog = null
    }
}
