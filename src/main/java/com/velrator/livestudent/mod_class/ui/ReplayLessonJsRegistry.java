/*
 * Binds the replay page's named calls to ReplayLessonFragments. register wraps each method in a
 * Call. add then turns that Call into a BridgeHandler reporting the given name, and passes it to
 * the fragment's registerHandler. When the page calls a name, only its data string reaches the
 * method.
 */
package com.velrator.livestudent.mod_class.ui;

import app.share.jsapi.BridgeHandler;

/**
 * The replay page's calls to the app: each is named after the fragment method that serves it (the
 * page's own spelling, such as "messagelist" and "showHelpButtom").
 */
public final class ReplayLessonJsRegistry {

    private ReplayLessonJsRegistry() {
    }

    /**
     * The fragment passed in both receives the handlers and serves them. Sixteen names are
     * registered, in the order listed.
     */
    public static void register(final ReplayLessonFragments f) {
        add(f, "addMediaPlayer", new Call() { public void run(String p) { f.addMediaPlayer(p); } });
        add(f, "messagelist", new Call() { public void run(String p) { f.messagelist(p); } });
        add(f, "showHelpButtom", new Call() { public void run(String p) { f.showHelpButtom(p); } });
        add(f, "boardLocation", new Call() { public void run(String p) { f.boardLocation(p); } });
        add(f, "getPlayrate", new Call() { public void run(String p) { f.getPlayrate(p); } });
        add(f, "assistantJoinin", new Call() { public void run(String p) { f.assistantJoinin(p); } });
        add(f, "teacherMask", new Call() { public void run(String p) { f.teacherMask(p); } });
        add(f, "getVideoSize", new Call() { public void run(String p) { f.getVideoSize(p); } });
        add(f, "clickOutstandingPerformanceList", new Call() { public void run(String p) { f.clickOutstandingPerformanceList(p); } });
        add(f, "clickCourseFocusList", new Call() { public void run(String p) { f.clickCourseFocusList(p); } });
        add(f, "clickCourseList", new Call() { public void run(String p) { f.clickCourseList(p); } });
        add(f, "replayVideo", new Call() { public void run(String p) { f.replayVideo(p); } });
        add(f, "statusChange", new Call() { public void run(String p) { f.statusChange(p); } });
        add(f, "issupportIm", new Call() { public void run(String p) { f.issupportIm(p); } });
        add(f, "seekVideo", new Call() { public void run(String p) { f.seekVideo(p); } });
        add(f, "showPopView", new Call() { public void run(String p) { f.showPopView(p); } });
    }

    /**
     * Call lets each binding fit on one line. The string is the data the page sent, passed on
     * unchanged.
     */
    private interface Call {
        void run(String params);
    }

    /**
     * name and call are final, so each anonymous handler keeps its own pair. handle does not use
     * callbackId, so nothing is sent back through that id here.
     */
    private static void add(ReplayLessonFragments f, final String name, final Call call) {
        f.registerHandler(new BridgeHandler() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void handle(String callbackId, String data) {
                call.run(data);
            }
        });
    }
}
