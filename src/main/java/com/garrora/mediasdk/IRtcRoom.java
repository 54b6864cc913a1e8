/*
 * Declares the room contract: join and leave, query joined users by index, and receive room events
 * through listeners. Three enums carry integer codes that go out through getValue and come back
 * through fromInteger. Each fromInteger folds any unlisted number into its unknown constant.
 * Joined-user details come back through caller-supplied objects: GetJoinedUser fills a
 * RoomJoinedUsersInfo and receives an error array. Listener callbacks report the local user's join
 * and leave with an error code, and report other users' device and publish changes by user ID.
 */
package com.garrora.mediasdk;

public interface IRtcRoom {

    /**
     * Codes 0, 1 and 2; any other number, such as 7 or -1, maps back to ROOM_STREAM_TYPE_UNKNOWN.
     */
    public enum RoomStreamType{
    	ROOM_STREAM_TYPE_UNKNOWN(0),
    	ROOM_STREAM_TYPE_VIDEO(1),
    	ROOM_STREAM_TYPE_AUDIO(2);
    	
    	public final int val;
    	
    	private RoomStreamType(int val){
    		this.val = val;
    	}
    	
    	public static RoomStreamType fromInteger(int val){
    		switch (val) {
    		case 0:
    			return ROOM_STREAM_TYPE_UNKNOWN;
    		case 1:
    			return ROOM_STREAM_TYPE_VIDEO;
    		case 2:
    			return ROOM_STREAM_TYPE_AUDIO;
    		default:
    			return ROOM_STREAM_TYPE_UNKNOWN;
    		}
    	}
    	
    	public int getValue(){
    		return this.val;
    	}
    	
    };
    
    /**
     * Only ROOM_ERROR_UNKNOWN has an explicit value; the no-argument constructor numbers the rest
     * in declaration order.
     */
    public enum RtcRoomErrorCode{
        ROOM_ERROR_UNKNOWN(-1),
        RTC_ROOM_ERROR_NONE,
        RTC_ROOM_ERROR_TIMEOUT,
        RTC_ROOM_ERROR_JOIN_FAILED_ALREADY_IN,
        RTC_ROOM_ERROR_NOT_IN_ROOM,
        RTC_ROOM_ERROR_FORCE_OUT,
        RTC_ROOM_ERROR_SERVER_DISCONNECTED_OUT_ROOM,
        
        
        ROOM_ERROR_PARAMETER_INVALID,
        ROOM_ERROR_SERVER,
        ROOM_ERROR_STARTED_BY_OTHER,
        ROOM_ERROR_NOT_FOUND_LIVE,
        ROOM_ERROR_NOT_FOUND_TASK;
        
        public final int val;

        /**
         * Sets the counter to one past this value, so after ROOM_ERROR_UNKNOWN(-1) the next
         * constant starts at 0.
         */
        private RtcRoomErrorCode(int value){
        	this.val = value;
            Counter.nextValue = this.val + 1;
        }

        /**
         * Takes the counter and advances it: RTC_ROOM_ERROR_NONE gets 0, RTC_ROOM_ERROR_FORCE_OUT
         * gets 4 and ROOM_ERROR_NOT_FOUND_TASK gets 10. Inserting or reordering constants shifts
         * these numbers, and fromInteger's hard-coded cases would then disagree.
         */
        private RtcRoomErrorCode(){
            this.val = Counter.nextValue++;
            Counter.nextValue = this.val + 1;
        }

        /**
         * Inverse of the constructor numbering for -1 through 10; any other integer yields
         * ROOM_ERROR_UNKNOWN.
         */
        public static RtcRoomErrorCode fromInteger(int x){
            switch (x){
            case -1:
                return ROOM_ERROR_UNKNOWN;
            case 0:
                return RTC_ROOM_ERROR_NONE;
            case 1:
                return RTC_ROOM_ERROR_TIMEOUT;
            case 2:
                return RTC_ROOM_ERROR_JOIN_FAILED_ALREADY_IN;
            case 3:
                return RTC_ROOM_ERROR_NOT_IN_ROOM;
            case 4:
                return RTC_ROOM_ERROR_FORCE_OUT;
            case 5:
                return RTC_ROOM_ERROR_SERVER_DISCONNECTED_OUT_ROOM;
            case 6:
                return ROOM_ERROR_PARAMETER_INVALID;
            case 7:
                return ROOM_ERROR_SERVER;
            case 8:
                return ROOM_ERROR_STARTED_BY_OTHER;
            case 9:
                return ROOM_ERROR_NOT_FOUND_LIVE;
            case 10:
                return ROOM_ERROR_NOT_FOUND_TASK;
            default:
                return ROOM_ERROR_UNKNOWN;
            }
        }
        
        public int getValue(){
        	return this.val;
        }

        /**
         * An enum constructor may not read the enum's own non-constant static fields, so the
         * counter lives in this nested class, which is initialized on first use while the
         * constants are constructed.
         */
        private static class Counter {
            private static int nextValue=0;
        }
    };

    public enum RtcRoomEvent{
        RTC_ROOM_EVENT_UNKOWN(-1),
        RTC_ROOM_EVENT_OK(0),
        RTC_ROOM_EVENT_ERROR(1),
        RTC_ROOM_EVENT_NOT_IN_ROOM(2),
        RTC_ROOM_EVENT_SERVER(3),
        RTC_ROOM_EVENT_JOIN(4),
        RTC_ROOM_EVENT_LEAVE(5);
        
        public final int val;
        
        private RtcRoomEvent(int val){
        	this.val = val;
        }
        
        /**
         * -1 has no case but reaches the default, which returns RTC_ROOM_EVENT_UNKOWN, so every
         * declared value still converts back to itself.
         */
        public static RtcRoomEvent fromInteger(int val){
        	switch (val) {
			case 0:
				return RTC_ROOM_EVENT_OK;
			case 1:
				return RTC_ROOM_EVENT_ERROR;
			case 2:
				return RTC_ROOM_EVENT_NOT_IN_ROOM;
			case 3:
				return RTC_ROOM_EVENT_SERVER;
			case 4:
				return RTC_ROOM_EVENT_JOIN;
			case 5:
				return RTC_ROOM_EVENT_LEAVE;
			default:
				return RTC_ROOM_EVENT_UNKOWN;
			}
        }
        
        public int getValue(){
        	return val;
        }
    };
	
    
	/**
	 * Passed to GetJoinedUser as pInfo; the microphone, camera and publish flags are ints rather
	 * than booleans.
	 */
	public static class RoomJoinedUsersInfo {
		public String userID;
		public int isMicrophoneOpened;
		public int isCameraOpened;
		public String[] streamIds;
		public int[] isAudioPublished;
		public int[] isVideoPublished;
	};
	
	public void JoinRoom();	
	
	public void LeaveRoom();
	
	public int GetJoinedUserCount();
	
	/**
	 * Fills a caller-allocated pInfo and takes an RtcRoomErrorCode array for the error, since Java
	 * has no out parameters; both must be non-empty objects supplied by the caller.
	 */
	public int GetJoinedUser(int index, RoomJoinedUsersInfo pInfo, RtcRoomErrorCode[] pError);
	
	@Deprecated
	public void Destroy();
	
	public interface OnRoomMsgChangedListener {
		public void OnSelfJoin(RtcRoomErrorCode pError, Object pContext);
		
		public void OnSelfLeave(RtcRoomErrorCode pError, Object pContext);

		public void OnUserMicrophoneOpened(String pUserID, boolean pIsOpened, Object pContext);
		
		public void OnUserCameraOpened(String pUserID, boolean pIsOpened, Object pContext);
		
		/**
		 * These four callbacks take the context string first and an Object named pError last. In
		 * the join, leave and device callbacks the context Object comes last, so implementations
		 * must follow positions, not names.
		 */
		public void OnUserAudioPublished(String pContext, String pUserID, boolean pIsOpened, Object pError);
		
		public void OnUserVideoPublished(String pContext, String pUserID, boolean pIsOpened, Object pError);
		
		public void OnUserStartPublish(String pContext, String pUserID, Object pError);
		
		public void OnUserStopPublish(String pContext, String pUserID, Object pError);
		
		public void OnUserJoin(String pUserID, Object pContext);
		
		public void OnUserLeave(String pUserID, Object pContext);
	};
	
	public void addRoomMsgChangedListener(OnRoomMsgChangedListener pListener);
	
	public void removeRoomMsgChangedListener(OnRoomMsgChangedListener pListener);
	
	public void removeAllRoomMsgChangedListeners();
};
