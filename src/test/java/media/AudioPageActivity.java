package media;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;

import app.audio.AudioPlayView;
import app.base.BaseActivity2;
import app.download.DownloadTask;
import app.messages.ItemDetail;
import app.res2.StringRes2;
import ce.audio.player.PlayState;
import ce.audio.player.PlayerContext;
import ce.audio.player.PlayerState;
import ce.audio.player.StopState;
import ce.audio.proto.EnvelopeMessage;
import ce.player.AudioFetcher;

/**
 * A page with a voice answer to play (extra "audio_id"). No page of the app's sources holds AudioPlayView or
 * asks AudioFetcher for play info, so the tests put them together here as their parts ask: the play info from the
 * server, the file fetched to its local path, a player machine with its states (idle, play, stop, paused,
 * completed) on the view.
 */
public class AudioPageActivity extends BaseActivity2 {
    AudioPlayView audio;
    PlayerContext machine;
    /** The server had no play info for the id. */
    boolean empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        audio = new AudioPlayView(this);
        // Width wraps the content, so a longer answer draws a wider view; height is 48 dp, which
        // is 96 px at density 2.
        root.addView(audio, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        setContentView(root);

        // Every state points back at this machine through state(), so machine must be assigned
        // before those calls.
        machine = new PlayerContext();
        machine.androidContext = this;
        machine.idleState = state(new PlayerState());
        machine.pausedState = state(new PlayerState());
        machine.completedState = state(new PlayerState());
        machine.playState = state(new PlayState());
        machine.stopState = state(new StopState());
        // The view hears every state change of the machine.
        machine.addListener(audio);

        // Without the "audio_id" extra, the id passed is null.
        AudioFetcher.fetchAudio(getIntent().getStringExtra("audio_id"), new AudioFetcher.AudioCallback() {
            @Override
            public void onEmpty() {
                empty = true;
                audio.setStatusText(getString(StringRes2.tips_audio_play_failed));
            }

            @Override
            public void onAudio(EnvelopeMessage desc) {
                // Milliseconds to whole seconds, truncated: 75000 becomes 75, and 3999 becomes 3.
                machine.durationSecs = (int) (desc.sessionInfo.durationMs / 1000);
                ItemDetail item = new ItemDetail();
                // The play URL travels to fetchAll in the item's title.
                item.title = desc.sessionInfo.url;
                ArrayList<ItemDetail> items = new ArrayList<>();
                items.add(item);
                AudioFetcher.fetchAll(items, new AudioFetcher.ListCallback() {
                    @Override
                    public void onItemFailed(DownloadTask task, int errorCode, Throwable error) {
                        audio.setStatusText(getString(StringRes2.tips_audio_play_failed));
                    }

                    @Override
                    public void onFetched(ArrayList<ItemDetail> inetFiles, ArrayList<File> files) {
                        // Exactly one item was asked for, so its file is the first.
                        machine.setCacheFile(files.get(0));
                        // audioMachine is set only once the file is local; the tests wait on it
                        // being non-null as the sign that the page is ready.
                        audio.audioMachine = machine;
                        // Playback starts from idle; the view's status then reads "click to play".
                        machine.changeState(machine.getIdleState());
                        audio.requestLayout();
                    }
                });
            }
        });
    }

    private PlayerState state(PlayerState state) {
        state.playerContext = machine;
        return state;
    }
}
