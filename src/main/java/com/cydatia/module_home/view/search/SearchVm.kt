/*
 * Holds the current search keyword for SearchActivity. It also keeps up to ten recent searches in
 * Cache as one comma-joined string under SEARCH_HISTORY, newest first. saveSearchWord moves a
 * repeated word to the front instead of storing it twice; getSearchHistory splits the string back
 * into a list; clearSearchWord empties it.
 */
package com.cydatia.module_home.view.search

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.cache.Cache
import com.yc.baselibrary.view.base.BaseVm

class SearchVm(app: Application, map: Map<String, Any>, savedStateHandle: SavedStateHandle) :
    BaseVm(app, map, savedStateHandle) {

    companion object {
        val SEARCH_HISTORY = "search_history"
    }

    //搜索内容
    var keyword: String = ""

    val list = ObservableAdapterList<Any>()

    fun clearSearchWord() {
        // An empty string is stored rather than the key being removed. getSearchHistory turns it
        // back into an empty list.
        Cache.put(SEARCH_HISTORY, "")
    }

    fun getSearchHistory(): MutableList<String>? {
        val words = Cache.getString(SEARCH_HISTORY)
        if (words != null) {
            val split = words.split(",")
            val list = ArrayList<String>()
            list.addAll(split)
            // Splitting "" gives [""], so this case is cleared and an emptied history reads as no
            // entries.
            if (list.size == 1 && list[0].isEmpty()) {
                list.clear()
            }
            return list
        } else {
            return ArrayList()
        }
    }

    fun saveSearchWord(keyword: String) {
        if (keyword.isEmpty()) return
        val words = Cache.getString(SEARCH_HISTORY)
        // A missing or empty history is written as the keyword alone, with no separator.
        if (words != null && words.isNotEmpty()) {
            val split = words.split(",")
            val list = ArrayList<String>()
            list.addAll(split)
            if (list.size > 0) {
                // Only the first match is removed before the word is reinserted. For example,
                // "a,b,c" plus "b" becomes [a,c], then [b,a,c].
                for (i in 0 until list.size) {
                    if (keyword == list[i]) {
                        list.removeAt(i)
                        break
                    }
                }
                list.add(0, keyword)
                // Inserting into a full list of ten makes eleven, so the oldest (last) entry is
                // dropped.
                if (list.size > 10) list.removeAt(list.size - 1)

                var result = StringBuilder()
                // Commas go between entries only. For example, [b,a,c] is joined as "b,a,c".
                for (i in 0 until list.size) {
                    if (i == list.size - 1) {
                        result.append(list[i])
                    } else {
                        result.append(list[i] + ",")
                    }
                }
                Cache.put(SEARCH_HISTORY, result.toString())
            } else {
                Cache.put(SEARCH_HISTORY, keyword)
            }
        } else {
            Cache.put(SEARCH_HISTORY, keyword)
        }
    }
}
