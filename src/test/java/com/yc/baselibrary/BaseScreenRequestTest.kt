/*
 * Checks BaseActivity and BaseVm together through a minimal EchoActivity and EchoVm, with
 * MockWebServer answering requests. The activity records the order of its lifecycle hooks and
 * passes a name to its view model from `getData`. It also supplies its content frame as the
 * loading target and records any reload request. The view model's `load` calls one Retrofit
 * endpoint through `requestMix` and `check`, keeping either the data or the error message. The
 * looper is paused, so the test idles the main looper itself while waiting.
 */
package com.yc.baselibrary

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.net.exception.check
import com.yc.baselibrary.net.model.Response
import com.yc.baselibrary.view.base.BaseActivity
import com.yc.baselibrary.view.base.BaseVm
import com.yc.baselibrary.view.base.PageStateView
import com.yc.networklibrary.remote.RetrofitManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import retrofit2.http.GET

/**
 * The response is wrapped in the library's `Response` model. A body with code 500 reaches the
 * `error` block with its `msg` as `errorMsg`, as the test shows.
 */
interface EchoService {
    @GET("api/echo")
    suspend fun echo(): Response<String>
}

/**
 * `map` holds the values the activity passed with `setValue`, which is why `name` reads "n1".
 */
class EchoVm(app: Application, map: Map<String, Any?>, handle: SavedStateHandle) : BaseVm(app, map, handle) {
    val name = map["name"] as? String
    var result: String? = null
    var failed: String? = null

    fun load(normal: Boolean) {
        // A new RetrofitManager is built on every call, using the base URL given to
        // `RetrofitManager.init`. `check()` turns a non-success code into the error path.
        requestMix({ RetrofitManager().create(EchoService::class.java).echo().check() }) {
            isNormal = normal
            success { result = it }
            // `errorMsg` is read inside the error block, and the test expects it to equal the
            // response's `msg`.
            error { failed = errorMsg }
        }
    }
}

class EchoActivity : BaseActivity<EchoVm>() {
    val order = mutableListOf<String>()
    var reloaded: View? = null

    /**
     * The platform's simple list item layout is enough here, since the test only needs a content
     * frame.
     */
    override fun getLayoutId() = android.R.layout.simple_list_item_1
    override fun getData(intent: android.content.Intent?) {
        order += "getData"
        // This runs before `initView`; otherwise the view model would not yet have "name" and
        // `initView` would record null.
        setValue("name" to "n1")
    }

    override fun initView() {
        order += "initView:" + viewModel.name
    }

    override fun observe() {
        order += "observe"
    }

    override fun ready() {
        order += "ready"
    }

    /**
     * The content frame is registered as the loading target, so the PageStateView is added inside
     * it.
     */
    override fun getRegisterLoading(): Any = findViewById<FrameLayout>(android.R.id.content)
    override fun onRequestReload(view: View) {
        // Records which view was passed in. The test expects the registered content frame.
        reloaded = view
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BaseScreenRequestTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // `url("/")` gives a base URL ending in a slash, so the relative path "api/echo" resolves
        // under it.
        RetrofitManager.init(server.url("/").toString())
    }

    @After
    fun stop() = server.shutdown()

    /**
     * This wait does not throw on timeout. The assertions that follow catch a condition that never
     * became true.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun successCarriesDataAndTokenThenErrorShowsPageWithRetry() {
        Cache.put("user_token", "tok")
        val screen = Robolectric.buildActivity(EchoActivity::class.java).setup().get()
        // The hooks must run in this order, and `initView` must already see the name set in
        // `getData`.
        assertEquals(listOf("getData", "initView:n1", "observe", "ready"), screen.order)

        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":"hello"}"""))
        screen.viewModel.load(normal = true)
        waitUntil { screen.viewModel.result != null }
        assertEquals("hello", screen.viewModel.result)
        // `takeRequest` returns the first recorded request. Its token header must carry the value
        // cached under `user_token`.
        assertEquals("tok", server.takeRequest().getHeader(RetrofitManager.HEADER_TOKEN))

        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"bad thing"}"""))
        screen.viewModel.load(normal = true)
        waitUntil { screen.viewModel.failed != null }
        assertEquals("bad thing", screen.viewModel.failed)
        // One more idle lets the failure reach the page state view before the test inspects the
        // content frame.
        shadowOf(Looper.getMainLooper()).idle()
        val content = screen.findViewById<FrameLayout>(android.R.id.content)
        // `single()` requires exactly one PageStateView in the content frame.
        val page = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<PageStateView>().single()
        assertTrue(page.visibility == View.VISIBLE)
        assertNull(screen.reloaded)
        // Clicking the page calls `onRequestReload` with the registered content frame.
        page.performClick()
        assertEquals(content, screen.reloaded)
    }
}
