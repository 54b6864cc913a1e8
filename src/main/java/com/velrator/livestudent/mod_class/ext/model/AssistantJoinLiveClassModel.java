package com.velrator.livestudent.mod_class.ext.model;

/** The page's liveclass:mobile:jianke:assistantjoinin: the assistant joins (or leaves) by voice (1) or video (0). */
public class AssistantJoinLiveClassModel {
    public boolean join;
    /**
     * 1 means voice and 0 means video. When join is false, the assistant is leaving.
     */
    public int jointype;
    public String assistantnick;
}
