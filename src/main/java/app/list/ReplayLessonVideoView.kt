/*
 * A FrameLayout that inflates a layout holding a ReplayPlayer and a mask ImageView, and hands the
 * player the hosting Activity and a CustomMediaPlayer when it is built. Playback calls such as
 * play, pause, seek, speed and release are passed straight to the player. If the player view is
 * not found, each call does nothing, and the position and duration getters return null. layoutMask
 * sizes the mask from the player's current width and height, so it gives meaningful sizes only
 * after the player has been laid out.
 */
package app.list

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.media.CustomMediaPlayer
import app.playback.PlayerListener
import app.resource.ResDrawable
import app.resource.ResLayout
import app.resource.ResourceIds
import com.velrator.base.ijkplayer.player.ReplayPlayer

class ReplayLessonVideoView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr) {

    var mTeacherVideo: ReplayPlayer? = null
    private var maskImage: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(ResLayout.class_view_replay_lesson_video, this)
        mTeacherVideo = findViewById<ReplayPlayer>(ResourceIds.vv_teacher)
        maskImage = findViewById(ResourceIds.iv_mask)
        // setActivity runs only when the view is inflated with an Activity context, so a wrapped
        // context skips it.
        if (context is Activity) {
            mTeacherVideo?.setActivity(context)
        }
        mTeacherVideo?.setCustomMediaPlayer(CustomMediaPlayer(context))
    }

    fun pause() {
        mTeacherVideo?.pause()
    }

    fun seek(position: Long) {
        mTeacherVideo?.seekTo(position)
    }

    fun setPlayerListener(listener: PlayerListener) {
        mTeacherVideo?.setPlayerListener(listener)
    }

    fun play(url: String) {
        mTeacherVideo?.play(url)
    }

    fun setFullScreen(enable: Boolean) {
        mTeacherVideo?.setFullScreen(enable)
    }

    // Shows the mask image over the video, sized from the player's current dimensions.
    fun layoutMask(needMask: Boolean, isFullScreen: Boolean) {
        if (needMask) {
            maskImage?.let { image ->
                val layoutParams = image.layoutParams as MarginLayoutParams
                mTeacherVideo?.let { video ->
                    if (isFullScreen) {
                        // For a 1920x1080 player, the top margin is 540, the width 960 and the
                        // height 270, so the mask covers the left half of the band from 540 to
                        // 810.
                        layoutParams.setMargins(0, video.height / 2, 0, 0)
                        layoutParams.width = video.width / 2
                        layoutParams.height = video.height / 4
                    } else {
                        // For a 1080x608 player, the mask sits at the top-left corner and is 1080
                        // wide and 304 high.
                        layoutParams.setMargins(0, 0, 0, 0)
                        layoutParams.width = video.width
                        layoutParams.height = video.height / 2
                    }
                }
                // Assigning the params back makes the view request a new layout, so the new size
                // takes effect.
                maskImage?.layoutParams = layoutParams
                maskImage?.setImageResource(ResDrawable.class_img_class_tiezhi)
                maskImage?.visibility = View.VISIBLE
            }
        } else {
            // INVISIBLE hides the mask but keeps its space in the layout, unlike GONE.
            maskImage?.visibility = View.INVISIBLE
        }
    }

    fun release() {
        mTeacherVideo?.release()
    }

    fun stop() {
        mTeacherVideo?.stop()
    }

    fun start() {
        mTeacherVideo?.start()
    }

    fun getCurrentPosition(): Long? {
        return mTeacherVideo?.currentPosition
    }

    fun getDuration(): Long? {
        return mTeacherVideo?.duration
    }

    fun setSpeed(speed: Float) {
        mTeacherVideo?.setSpeed(speed)
    }

    fun setUrl(url: String) {
        mTeacherVideo?.setUrl(url)
    }

}
