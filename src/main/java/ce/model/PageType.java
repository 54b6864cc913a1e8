/*
 * Names five page kinds as plain enum constants without fields or behavior.
 */
package ce.model;

public enum PageType {
    PAGE_LIVE_CLASS,
    REPLAY_LESSON,
    /**
     * 登录页
     */
    PAGE_LOGIN,
    HOME_DETAIL_THIRD,
    HOME_DETAIL_DO
}
