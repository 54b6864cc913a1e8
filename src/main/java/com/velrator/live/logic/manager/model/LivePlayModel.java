/*
 * Mutable holder that ties one stream id to the LivePlayView tile showing it, plus a preview flag;
 * the public fields give the same access as their getters and setters.
 */
package com.velrator.live.logic.manager.model;

import com.velrator.live.logic.manager.view.LivePlayView;

public final class LivePlayModel {

    public LivePlayView  livePlayView;
    /**
     * Starts as an empty string rather than null; setStreamId does not check its argument.
     */
    public String       streamId = "";
    public boolean       isPreview;


    public final LivePlayView getLivePlayView() {
        return this.livePlayView;
    }

    public final String getStreamId() {
        return this.streamId;
    }

    public final boolean isPreview() {
        return this.isPreview;
    }

    public final void setLivePlayView(LivePlayView livePlayView) {
        this.livePlayView = livePlayView;
    }

    public final void setPreview(boolean preview) {
        this.isPreview = preview;
    }

    public final void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
