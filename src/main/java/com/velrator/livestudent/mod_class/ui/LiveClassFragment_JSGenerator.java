package com.velrator.livestudent.mod_class.ui;

import app.jsapi.JSGenerator;
import app.share.jsapi.BridgeHandler;
import app.share.jsapi.PageController;

/**
 * The class page's calls that LiveClassFragment serves with its own methods (found by JsApiRegistry through
 * jsInjector.inject). Each is named as the method logs it; getMessage (the chat's messages from the page) after
 * the method.
 */
public class LiveClassFragment_JSGenerator implements JSGenerator<LiveClassFragment> {

    private interface Call {
        void run(String data);
    }

    /**
     * The callbackId is dropped and the page's data string is passed unchanged, so these handlers
     * never answer the page.
     */
    private static void add(PageController pc, final String name, final Call call) {
        pc.addHandler(new BridgeHandler() {
            @Override
            public void handle(String callbackId, String data) {
                call.run(data);
            }

            @Override
            public String getName() {
                return name;
            }
        });
    }

    @Override
    public void addJSHandlers(final LiveClassFragment host, PageController pc) {
        // The names must match the page's call names exactly; a renamed handler simply stops being
        // called.
        add(pc, "liveclass:mobile:jianke:assistantjoinin", data -> host.assistantJoinIn(data));
        add(pc, "liveclass:mobile:courseware_page_lock", data -> host.courseWarePageLock(data));
        // allMessagePullFinish and startH5MountTime ignore the data they get.
        add(pc, "liveclass:mobile:allMessagePullFinish", data -> host.h5Ready());
        add(pc, "liveclass:mobile:show_teacherbackground_blur", data -> host.teacherMask(data));
        add(pc, "liveclass:mobile:startH5MountTime", data -> host.startH5MountTime());
        add(pc, "liveclass:mobile:supportIMMessage", data -> host.supportIM(data));
        add(pc, "liveclass:mobile:getMessage", data -> host.getMessage(data));
    }
}
