package com.yc.baselibrary.view.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yc.baselibrary.adapter.listener.LoadMoreAble
import com.yc.baselibrary.event.LiveBusEvent

/**
 * Base fragment. Its view is getLayoutId; then the arguments and getData's setValue values go
 * into the map of the new view model [VM], and initView, observe, the loading/refresh/load-more
 * hookup and LiveBus observation follow. onLazyLoad runs once, when first shown; onShowScreen
 * every time it is shown, the first time included.
 */
abstract class BaseFragment<VM : BaseVm> : Fragment() {

    private val values = HashMap<String, Any?>()
    private lateinit var vm: VM
    private var page: PageController? = null
    private var lazyLoaded = false
    private val handler = Handler(Looper.getMainLooper())

    @get:JvmName("viewModel")
    val viewModel: VM
        get() = vm

    fun getViewModel(): VM = vm

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun observe() {}

    /** Reads the arguments before the view model is made; values for it go through [setValue]. */
    open fun getData(bundle: Bundle?) {}

    fun setValue(vararg pairs: Pair<String, Any?>) {
        values.putAll(pairs)
    }

    /** First load, once, when the fragment is first shown. */
    open fun onLazyLoad() {}

    /** Each time the fragment is shown. */
    open fun onShowScreen() {}

    open fun getRegisterLoading(): Any? = null

    open fun isSupportLoading(): Boolean = true

    open fun loadData(isNormal: Boolean, isRefresh: Boolean) {}

    open fun onRequestReload(view: View) {
        loadData(true, true)
    }

    open fun getLoadMoreAble(): LoadMoreAble? = null

    open fun getRefreshLayout(): SmartRefreshLayout? = null

    open fun isSupportLiveBus(): Boolean = false

    open fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {}

    fun <T> postLiveEvent(type: LiveBusEvent.LiveBusEventType, any: T? = null) {
        LiveEventBus.get(LiveBusEvent::class.java).post(LiveBusEvent(type, any))
    }

    fun postDelay(delay: Long, block: () -> Unit) {
        handler.postDelayed(block, delay)
    }

    /** Runs [block] on the main thread (now if already there); nothing once the fragment is detached. */
    fun runOnUiThread(block: () -> Unit) {
        activity?.runOnUiThread(block)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { b -> b.keySet().forEach { values[it] = b.get(it) } }
        getData(arguments)
        @Suppress("UNCHECKED_CAST")
        val cls = vmClassOf(javaClass, BaseFragment::class.java) as Class<VM>
        vm = ViewModelProvider(this, VmFactory(this, null, requireActivity().application, values))[cls]
        initView()
        observe()
        page = PageController(
            requireContext(), viewLifecycleOwner, vm, getRegisterLoading(), isSupportLoading(), getRefreshLayout(),
            getLoadMoreAble(), ::loadData, ::onRequestReload
        )
        if (isSupportLiveBus())
            LiveEventBus.get(LiveBusEvent::class.java).observe(viewLifecycleOwner, Observer { onReceiveLiveEvent(it) })
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) shown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) shown()
    }

    private fun shown() {
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
        onShowScreen()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        page?.release()
        page = null
        super.onDestroyView()
    }
}

/** The view model as [T] (a screen whose VM type is a subclass parameter reads it this way). */
@Suppress("UNCHECKED_CAST")
fun <T : BaseVm> BaseFragment<*>.getViewModel(): T = viewModel as T
