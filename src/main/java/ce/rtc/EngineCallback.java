/*
 * Receives engine text reports; BaseRtcEngine calls onEvent with its state, a method name and the
 * message.
 */
package ce.rtc;

public interface EngineCallback {

    void onEvent(int state, String reason, String info);

    void onUserLeft(String streamId, String info);

    void onStatsUpdate(String streamId, String statsInfo);

}
