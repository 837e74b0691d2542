/*
 * Plays one teen-mode video. It reads the video from VideoVm, shows its name and starts the
 * VideoView, or finishes at once when no video was passed.
 */
package com.cydatia.module_home.view.teenagers

import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cydatia.module_home.R
import com.yc.baselibrary.view.base.BaseActivity

/** 青少年模式视频播放，视频由 "video_info" 传入 */
@Route(path = "/module_home/VideoActivity")
class VideoActivity : BaseActivity<VideoVm>() {

    override fun getLayoutId(): Int = R.layout.module_home_activity_video

    override fun getRegisterLoading(): Any = findViewById<LinearLayout>(R.id.main)


    override fun initView() {
        // return finish() leaves initView after finishing, so no view is touched without a video.
        val video = viewModel.video ?: return finish()
        findViewById<TextView>(R.id.tvTitle).text = video.name
        findViewById<VideoView>(R.id.videoView).apply {
            // A null videoUrl sets no source, though start is still called.
            video.videoUrl?.let { setVideoURI(Uri.parse(it)) }
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the activity leaves the foreground.
        findViewById<VideoView>(R.id.videoView).pause()
    }
}
