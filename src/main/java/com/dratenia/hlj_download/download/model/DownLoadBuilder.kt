/*
 * Holds optional download callbacks, with one setter function per callback that replaces what was
 * stored before; other code reads the nullable properties to report start, count, progress, a T
 * result, errors and the task.
 */
package com.dratenia.hlj_download.download.model

import com.liulishuo.filedownloader.BaseDownloadTask

class DownLoadBuilder<T> {

    /**
     * Each handler stays null until its setter is called, so readers must null-check it before
     * invoking.
     */
    var start: (() -> Unit)? = null
        private set
    var count: ((Int) -> Unit)? = null
        private set
    var progress: ((Float) -> Unit)? = null
        private set
    var progressSoFar2Total: ((Int, Int) -> Unit)? = null
        private set
    var success: ((T) -> Unit)? = null
        private set
    var error: ((Throwable) -> Unit)? = null
        private set
    var task: ((BaseDownloadTask) -> Unit)? = null
        private set

    fun start(method: () -> Unit) {
        this.start = method
    }

    /**
     * With no argument, the default empty lambda installs a no-op, which differs from leaving the
     * handler null.
     */
    fun count(method: (Int) -> Unit = { }) {
        this.count = method
    }

    fun progress(method: (Float) -> Unit = { }) {
        this.progress = method
    }

    fun progressSoFar2Total(method: (Int, Int) -> Unit) {
        this.progressSoFar2Total = method
    }

    fun success(method: (T) -> Unit = { }) {
        this.success = method
    }

    fun error(method: (Throwable) -> Unit = { }) {
        this.error = method
    }


    fun task(method: (BaseDownloadTask) -> Unit) {
        this.task = method
    }
}
