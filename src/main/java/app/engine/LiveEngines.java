package app.engine;

import android.content.Context;
import android.view.SurfaceView;

import app.agora.AgoraLive;

/** The live engines' static entry points, by line: the Agora line's renderer views. */
public final class LiveEngines {
    /**
     * Agora has no fields, so this one shared instance serves every caller.
     */
    public static final Agora agora = new Agora();

    private LiveEngines() {
    }

    public static final class Agora {
        public SurfaceView createRendererView(Context context) {
            return AgoraLive.RendererFactory.createRenderer(context);
        }
    }
}
