package com.garrora.mediasdk;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Java side of the native room. The native layer calls back into the IRoomMsgManagerCallback set
 * in the constructor, which forwards each event to every registered listener.
 */
public class TALRoom implements IRtcRoom {

    /**
     * Starts at 0 before any native call is made.
     */
    public long mInstance;

    public interface IRoomMsgManagerCallback {

        /**
         * A Callback which will be triggered when a user leave room
         * @param errorCode refer to RtcRoomErrorCode
         * @param cookie custom information
         */
        void OnSelfLeave(int errorCode, Object cookie);

        void OnSelfJoin(int errorCode, Object cookie);
        /**
         * A Callback which will be triggered when a user join room
         * @param joinedUserID joined user ID
         * @param cookie custom information
         */
        void OnUserJoin(String joinedUserID, Object cookie);
        /**
         * A Callback which will be triggered when a joined user leave room
         * @param leftUserID left user's id
         * @param cookie custom information
         */
        void OnUserLeave(String leftUserID, Object cookie);
        /**
         * A Callback which will be triggered when a joined user begin to publish a stream
         * @param startPublishUser stream publisher id
         * @param streamID stream id
         * @param cookie custom information
         */
        void OnUserStartPublish(String startPublishUser, String streamID, Object cookie);
        /**
         * A Callback which will be triggered when a joined user stop to publish a stream
         * @param stopPublishUser stream publisher id
         * @param streamID stream id
         * @param cookie custom information
         */
        void OnUserStopPublish(String stopPublishUser, String streamID, Object cookie);

        /**
         * A Callback which will be triggered when the audio of stream is on or off
         * @param speakUserID the speaker's id
         * @param streamID speaker's stream id
         * @param isOn is the audio opened
         * @param cookie custom information
         */
        void OnUserAudioPublished(String speakUserID, String streamID, boolean isOn, Object cookie);

        /**
         * A Callback which will be triggered when the Camera is opened or closed
         * @param userID state changed user's id
         * @param isOpened is the camera opened
         * @param cookie custom information
         */
        void OnUserCameraOpened(String userID, boolean isOpened, Object cookie);

        /**
         * A Callback which will be triggered when the Microphone is opened or closed
         * @param userID state changed user's id
         * @param isOpened is the Microphone opened
         * @param cookie custom information
         */
        void OnUserMicrophoneOpened(String userID, boolean isOpened, Object cookie);

        /**
         * A Callback which will be triggered when the video of stream is on or off
         * @param userID state changed user's id
         * @param streamID state changed stream's id
         * @param isOn is the video of stream is on
         * @param cookie custom information
         */
        void OnUserVideoPublished(String userID, String streamID, boolean isOn, Object cookie);
    }

    /**
     * A HashSet, so adding the same listener twice has no effect and delivery order is not
     * defined. Adding or removing a listener from inside a callback while the set is being
     * iterated throws ConcurrentModificationException.
     */
    public HashSet<IRtcRoom.OnRoomMsgChangedListener> mOnStatusChangedListeners = new HashSet<>();

    /******************************************************** 单例构造 *************************************************************/

    public static TALRoom sInstance = null;

    /**
     * Lazily creates a single shared room; synchronized so that concurrent first calls do not
     * create two instances.
     */
    public static synchronized TALRoom getInstance(){
        if ( sInstance == null)
            sInstance = new TALRoom();
        return sInstance;
    }

    /**
     * SetRoomOwner runs before SetCallback. The callback is registered last, after the listener
     * set already exists, so every forwarded event finds a valid set.
     */
    public TALRoom(){
        mInstance = 0;
        SetRoomOwner();

        // Each method converts native arguments where needed (int error codes to RtcRoomErrorCode)
        // and broadcasts the event to all current listeners.
        IRoomMsgManagerCallback mOnRoomMsgChangedListener = new IRoomMsgManagerCallback() {

            @Override
            public void OnSelfLeave(int errorCode, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnSelfLeave(IRtcRoom.RtcRoomErrorCode.fromInteger(errorCode), cookie);
                }
            }

            @Override
            public void OnSelfJoin(int errorCode, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnSelfJoin(IRtcRoom.RtcRoomErrorCode.fromInteger(errorCode), cookie);
                }
            }

            @Override
            public void OnUserJoin(String joinedUserID, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserJoin(joinedUserID, cookie);
                }
            }
            @Override
            public void OnUserLeave(String leftUserID, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserLeave(leftUserID, cookie);
                }
            }
            @Override
            public void OnUserStartPublish(String startPublishUser, String streamID, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserStartPublish(startPublishUser, streamID, cookie);
                }
            }
            @Override
            public void OnUserStopPublish(String stopPublishUser, String streamID, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserStopPublish(stopPublishUser, streamID, cookie);
                }
            }
            @Override
            public void OnUserAudioPublished(String speakUserID, String streamID, boolean isOn, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserAudioPublished(speakUserID, streamID, isOn, cookie);
                }
            }
            @Override
            public void OnUserCameraOpened(String userID, boolean isOpened, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserCameraOpened(userID, isOpened, cookie);
                }
            }
            @Override
            public void OnUserMicrophoneOpened(String userID, boolean isOpened, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserMicrophoneOpened(userID, isOpened, cookie);
                }
            }
            @Override
            public void OnUserVideoPublished(String userID, String streamID, boolean isOn, Object cookie) {
                Iterator<IRtcRoom.OnRoomMsgChangedListener> itr = mOnStatusChangedListeners.iterator();
                while (itr.hasNext()) {
                    IRtcRoom.OnRoomMsgChangedListener onRoomMsgChangedListener =  itr.next();
                    onRoomMsgChangedListener.OnUserVideoPublished(userID, streamID, isOn, cookie);
                }
            }
        }; // new IRoomMsgManagerCallback end

        SetCallback(mOnRoomMsgChangedListener);
    }

    /******************************************************** 定义Room接口方法 *************************************************************/
    public void addRoomMsgChangedListener(IRtcRoom.OnRoomMsgChangedListener listener) {
        mOnStatusChangedListeners.add(listener);
    }

    public void removeRoomMsgChangedListener(IRtcRoom.OnRoomMsgChangedListener listener) {
        mOnStatusChangedListeners.remove(listener);
    }

    public void removeAllRoomMsgChangedListeners() {
        // Equivalent to clear(): removes every listener, including those added again later by the
        // same caller.
        mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
    }

    public native void Destroy();

    public native void JoinRoom();

    public native void LeaveRoom();

    public native int GetJoinedUser(int userIndex, RoomJoinedUsersInfo userInfo, int[] errorCode);

    /**
     * Wraps the native int error code as RtcRoomErrorCode. errorCode must have at least one
     * element; the result is written to errorCode[0].
     */
    public int GetJoinedUser(int userIndex, RoomJoinedUsersInfo userInfo, RtcRoomErrorCode[] errorCode) {
        int[] tmpErrorCode = { 0 };
        int result = GetJoinedUser(userIndex, userInfo, tmpErrorCode);
        errorCode[0] = RtcRoomErrorCode.fromInteger(tmpErrorCode[0]);
        return result;
    }

    public native int GetJoinedUserCount();

    public native void SetCallback(IRoomMsgManagerCallback roomMsgChangedCallback);
    public native void SetRoomOwner();
}
