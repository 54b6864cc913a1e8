/*
 * Plays one bundled guide video as three pages, each page a time slice of the same clip, and lets
 * horizontal swipes move between them. setupVideo loads the raw video and, once the player is
 * prepared, starts page 0. The touch listener on the overlay changes the page and calls
 * playSegment. playSegment seeks to the page's start, plays, and schedules pauseVideoTask to stop
 * playback after the page's length, cancelling any earlier pending pause first. Tapping the enter
 * button posts a guide-done event, and views are found through findViewCached, whose map is
 * emptied in onDestroyView.
 */
package app.login;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.eventbus.LiveEventHub;
import app.info.AppInfo;
import app.info.FastClickGuard;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velrator.base.view.text.ColorfulTextView;
import com.velrator.livestudent.mod_login.view.NewGuideIndView;

import java.util.HashMap;

/**
 * 安装第一次介绍页面
 */
public final class NewInstallGuideFragment extends BaseFragment {

    /**
     * X and Y of the last ACTION_DOWN; the ACTION_UP branch subtracts them to get the swipe
     * distance.
     */
    public float startX;
    public float startY;
    /**
     * Current guide page; the touch handler keeps it within 0 to 2, and playSegment maps it to a
     * video slice.
     */
    public int page;

    /**
     * Pauses the guide video; playSegment posts it with a delay to end the current page's slice.
     */
    public final Runnable pauseVideoTask = new Runnable() {
        @Override
        public final void run() {
            ((VideoView) NewInstallGuideFragment.this.findViewCached(ResourceIds.vv_guide)).pause();
        }
    };
    /**
     * Maps view ids to found views; it is created on the first lookup and cleared when the view
     * hierarchy is destroyed.
     */
    public HashMap viewCache;

    static {
        new Companion(null);
    }

    @Override
    public boolean onBackPressed() {
        // Drops a pending pause so it does not run against the video after the page is left.
        removeCallbacks(pauseVideoTask);
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.login_fragment_new_install_guide, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here so later lookups do not return views from the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ColorfulTextView) findViewCached(ResourceIds.tv_enter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The guard key joins this fragment and the tapped view, so repeated taps within
                // 500 ms are ignored.
                if (!FastClickGuard.isFastClick(NewInstallGuideFragment.this + it.toString(), 500L)) {
                    NewInstallGuideFragment.this.navigateToDone();
                }
            }
        });
        ((VideoView) findViewCached(ResourceIds.vv_guide)).setZOrderOnTop(true);
        ((ConstraintLayout) findViewCached(ResourceIds.cl_touch)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                Intrinsics.checkNotNullExpressionValue(event, "event");
                // Every event returns true, so the overlay consumes the whole gesture and receives
                // the ACTION_UP that follows a DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        NewInstallGuideFragment.this.startX = event.getX();
                        NewInstallGuideFragment.this.startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float diffX = event.getX() - NewInstallGuideFragment.this.startX;
                        float diffY = event.getY() - NewInstallGuideFragment.this.startY;
                        // Only a mostly horizontal move longer than the system touch slop counts
                        // as a swipe; e.g. dx -120 and dy 30 with a slop of 24 turns forward,
                        // while dx 10 is ignored.
                        if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > (float) ViewConfiguration.get(NewInstallGuideFragment.this.getContext()).getScaledTouchSlop()) {
                            // A rightward swipe (positive dx) goes back a page and a leftward one
                            // goes forward; at page 0 or 2 the swipe is consumed without replaying
                            // anything.
                            if (diffX > (float) 0) {
                                if (NewInstallGuideFragment.this.page == 0) {
                                    return true;
                                }
                                NewInstallGuideFragment.this.page = NewInstallGuideFragment.this.page - 1;
                            } else if (NewInstallGuideFragment.this.page != 2) {
                                NewInstallGuideFragment.this.page = NewInstallGuideFragment.this.page + 1;
                            } else {
                                return true;
                            }
                            // Replays the slice for the new page, then performs a click on the
                            // overlay.
                            NewInstallGuideFragment.this.playSegment();
                            ((ConstraintLayout) NewInstallGuideFragment.this.findViewCached(ResourceIds.cl_touch)).performClick();
                            break;
                        }
                        break;
                }
                return true;
            }
        });
        setupVideo();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or else finds it in the fragment's current view and caches
     * it; returns null while the fragment has no view. A null lookup result is stored too, but the
     * next call treats it as missing and searches again.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View viewObj = (View) viewCache.get(id);
        if (viewObj == null) {
            View currentView = getView();
            if (currentView == null) {
                return null;
            }
            viewObj = currentView.findViewById(id);
            viewCache.put(id, viewObj);
        }
        return viewObj;
    }

    public final void navigateToDone() {
        LiveEventHub eventHub = LiveEventHub.instance;
        // Posts an empty-string payload on the guide-done event; this is reached only from the
        // enter button.
        eventHub.getEvent("/module_guide_done", String.class).post("");
    }


    public final void setupVideo() {
        VideoView videoView = (VideoView) findViewCached(ResourceIds.vv_guide);
        // Points at the raw resource named video_guide inside this app's package.
        Uri uri = Uri.parse("android.resource://" + AppInfo.getPackageName() + "/raw/video_guide");
        videoView.setVideoURI(uri);
        ((VideoView) findViewCached(ResourceIds.vv_guide)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer it) {
                // The page restarts at 0 whenever the player is prepared, so the first slice plays
                // as soon as the video is ready.
                NewInstallGuideFragment.this.page = 0;
                NewInstallGuideFragment.this.playSegment();
            }
        });
    }


    /**
     * 分段视频播放
     */
    public final void playSegment() {
        float startPercent;
        float endPercent;

        // endPercent is not an end position: it is used below as the delay before pausing, so it
        // is the fraction of the clip to play. With a 56000 ms clip, page 0 plays from 0 to 18500
        // ms, page 1 starts at 19500 ms for 20500 ms, and page 2 starts at 40000 ms for 17000 ms.
        // Any other page gives 0 and 0, which seeks to the start and posts the pause with no
        // delay.
        switch (page) {
            case 0:
                startPercent = 0.0f;
                endPercent = 0.33035713f;
                break;
            case 1:
                startPercent = 0.3482143f;
                endPercent = 0.36607143f;
                break;
            case 2:
                startPercent = 0.71428573f;
                endPercent = 0.30357143f;
                break;
            default:
                startPercent = 0.0f;
                endPercent = 0.0f;
                break;

        }

        VideoView guideView = (VideoView) findViewCached(ResourceIds.vv_guide);
        Intrinsics.checkNotNullExpressionValue(guideView, "vv_guide");
        // The slice bounds are fractions of this duration in milliseconds, so they scale with the
        // length of the clip.
        long duration = guideView.getDuration();

        long start = (long) (startPercent * duration);
        long end = (long) (endPercent * duration);
        VideoView videoView = (VideoView) findViewCached(ResourceIds.vv_guide);
        videoView.seekTo((int) start);
        videoView.start();
        // Cancels the previous page's pending pause first; without this, a quick swipe could let
        // the old pause stop the new slice early.
        removeCallbacks(pauseVideoTask);
        // The pause runs end milliseconds after playback starts, and the page indicator is then
        // animated to the same page.
        postDelayed(pauseVideoTask, end);
        ((NewGuideIndView) findViewCached(ResourceIds.ind_view)).animateTo(page);

    }


    /**
     * Has no members besides its constructors; the static initializer only creates one instance.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
