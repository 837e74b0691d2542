/*
 * Runs the search screen: a text field, a tag panel of recent searches (clHistory), and a two-page
 * pager of room and user results under a tab indicator. Submitting a non-empty keyword, through
 * the keyboard's search action or tvSearch, stores it in SearchVm.keyword, saves it to history,
 * swaps the history panel for the pager and indicator, and pushes the keyword into every result
 * fragment already created. Clearing the field brings the history panel back and reloads its tags.
 * SearchVm owns both the keyword and the cache-backed history list.
 */
package com.cydatia.module_home.view.search

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.cydatia.module_home.view.search.room.RoomSearchListFragment
import com.cydatia.module_home.view.search.user.UserSearchListFragment
import com.xueyu.kotlinextlibrary.dp
import com.xueyu.kotlinextlibrary.toGone
import com.xueyu.kotlinextlibrary.toVisible
import com.yc.baselibrary.ext.proxy
import com.yc.baselibrary.ext.setStringMarksView
import com.yc.baselibrary.view.base.BaseActivity

import kotlinx.android.synthetic.main.module_home_activity_search.*

import net.lucode.hackware.magicindicator.ext.propertyNormal

@Route(path = "/module_home/search_activity")
class SearchActivity : BaseActivity<SearchVm>() {

    override fun getLayoutId(): Int {
        return R.layout.module_home_activity_search
    }


    /**
     * 处理返回的Data
     */
    override fun getData(intent: Intent?) {

    }

    /**
     * 加载数据
     */
    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {

    }

    /**
     * 一些准备工作
     */
    override fun ready() {

    }

    /**
     * 观察者
     */
    override fun observe() {

    }

    /**
     * The indicator and pager are set up before any listener is attached, and setTag runs last, so
     * the history tags are filled in when the screen opens.
     */
    override fun initView() {

        initIndicator()

        initViewPager()

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                val text = p0.toString()
                // Only the empty case acts here. Typing never hides the history panel by itself;
                // results appear only after a submit. Reloading the tags here is what makes newly
                // saved words show up.
                if (text.isEmpty()) {
                    clHistory.toVisible()
                    viewPager.toGone()
                    indicator.toGone()
                    setTag()
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
        })

        ivClear.setOnClickListener {
            // The cached history is cleared first, and the tag layout is then given null instead
            // of an empty list, so the panel is emptied without reading the cache again.
            viewModel.clearSearchWord()
            tagLayout.setStringMarksView(null) { }
        }

        etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty field does nothing, so an empty keyword never reaches the fragments or
                // the saved history.
                if (etSearch.text.toString().isNotEmpty()) {
                    viewModel.keyword = etSearch.text.toString()
                    viewModel.saveSearchWord(viewModel.keyword)
                    clHistory.toGone()
                    viewPager.toVisible()
                    indicator.toVisible()
                    // Every page already created gets the new keyword here. A page built later
                    // picks it up from viewModel.keyword in the pager factory.
                    supportFragmentManager.fragments.forEach { fragment ->
                        when (fragment) {
                            is UserSearchListFragment -> fragment.update(viewModel.keyword)
                            is RoomSearchListFragment -> fragment.update(viewModel.keyword)
                        }
                    }
                }
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the search.
            return@OnEditorActionListener false
        })

        etSearch.setOnFocusChangeListener { _, _ -> }

        tvSearch.setOnClickListener {
            // This is the same path as the keyboard search action. The only difference is that the
            // history is saved after the visibility changes rather than before.
            if (etSearch.text.toString().isNotEmpty()) {
                viewModel.keyword = etSearch.text.toString()
                clHistory.toGone()
                viewPager.toVisible()
                indicator.toVisible()
                viewModel.saveSearchWord(viewModel.keyword)
                supportFragmentManager.fragments.forEach { fragment ->
                    when (fragment) {
                        is UserSearchListFragment -> fragment.update(viewModel.keyword)
                        is RoomSearchListFragment -> fragment.update(viewModel.keyword)
                    }
                }
            }
        }

        setTag()
    }

    /**
     * 设置最近搜索
     */
    fun setTag() {
        // The history is read from the cache on every call. The tags therefore show what was saved
        // by searches since the last call.
        tagLayout.setStringMarksView(
            viewModel.getSearchHistory(),
            leftMargin = 5.dp,
            topMargin = 5.dp,
            rightMargin = 5.dp,
            bottomMargin = 5.dp
        ) {
            // A tapped tag becomes the keyword, and the cursor moves to the end of the field.
            // Because the text is non-empty, the empty-text branch in afterTextChanged is not
            // triggered.
            viewModel.keyword = it
            etSearch.setText(it)
            etSearch.setSelection(it.length)
            loadData(true, true)
        }
    }

    /**
     * 指示器
     */
    private fun initIndicator() {
        // Title order must match the pager factory: index 0 is rooms and index 1 is users.
        // Selecting a tab moves the pager to that index.
        indicator.propertyNormal(
            isAdjustMode = false,
            titles = mutableListOf("房间", "用户"),
            isBold = true,
            normalTextSize = 14,
            selectTextSize = 14,
            select = {
                viewPager.currentItem = it
            },
            viewPager = viewPager
        )
    }

    /**
     * ViewPager
     */
    private fun initViewPager() {
        viewPager.proxy(
            activity = this, titleCallback = { }, count = 2
        ) { _, p ->
            if (p == 0) RoomSearchListFragment.newInstance(viewModel.keyword)
            else UserSearchListFragment.newInstance(viewModel.keyword)
        }
    }
}
