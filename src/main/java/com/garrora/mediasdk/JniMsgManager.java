/*
 * Routes typed messages between Java and native code through one shared manager. Constructing it
 * calls initJni and keeps the returned handle in mJNI, which msgToJni passes with each outgoing
 * message. msgFromJni dispatches incoming messages by type to callbacks that registerCallback
 * stored in msgMap. A message whose type has no callback gets an error reply. JniMsg records a
 * type, a value and a tag for the value's kind, and its overloaded constructors choose the tag
 * from the Java type of the value.
 */
package com.garrora.mediasdk;

import android.util.Log;

import java.util.HashMap;

public class JniMsgManager {
	/**
	 * Both registration and lookup synchronize on this map itself.
	 */
	public final HashMap<Integer, JniMsgCallback> msgMap = new HashMap<Integer, JniMsgCallback>();
	public long mJNI = 0;
	
    public static JniMsgManager jniMsgManager = null;
	public JniMsgManager(){
		mJNI = initJni();
	}
    public static JniMsgManager instence(){
    	if (jniMsgManager == null) {
			jniMsgManager = new JniMsgManager();
		}
    	
    	return jniMsgManager;
    }
    

	public JniMsg msgFromJni(JniMsg msg){
		Log.d("JniMsg",  "type=" + msg.type + " objType=" + msg.objType + " obj=" + msg.obj);
		JniMsgCallback callback;
		synchronized (msgMap) {
			callback = msgMap.get(msg.type);
		}
		// The callback runs after the lock is released, so other threads can register callbacks
		// while it works.
		if (callback != null) {
			return callback.onJniMsg(msg);
		}
		
		// With no callback for the type, the reply has type, tag and value all -1, matching
		// Upward_Msg_Err and JniMsgObjType_Err.
		return new JniMsg(-1, -1, -1);
	}
	
	public JniMsg msgToJni(JniMsg msg) {
		return msgToJni(mJNI, msg.type, msg.objType, msg.obj);
	}
	
	public void registerCallback(int type, JniMsgCallback callback) {
		synchronized (msgMap) {
			// HashMap.put replaces any callback already registered for this type, so each type has
			// at most one callback.
			msgMap.put(type, callback);
		}
	};
	
	public interface JniMsgCallback {
		public JniMsg onJniMsg(JniMsg msg);
	}
	
	public static class JniMsg {
		/**
		 * Upward and downward codes reuse the same numbers: 0 is both Upward_Msg_Get_Platform_Name
		 * and Downward_Msg_NetworkTypeUpdate, so a type is read according to the message's
		 * direction.
		 */
		public static final int Upward_Msg_Get_Platform_Name = 0;
		public static final int Upward_Msg_Get_Platform_Version = 1;
		public static final int Upward_Msg_Get_Platform_MachineModel = 2;
		public static final int Upward_Msg_Get_Platform_Manufacturer = 3;
		public static final int Upward_Msg_Get_System_SpeakerVolume = 4;
		public static final int Upward_Msg_Set_System_SpeakerVolume = 5;
	    public static final int Upward_Msg_Set_System_NetworkStatus = 6;
	    public static final int Upward_Msg_Err = -1;

	    public static final int Downward_Msg_NetworkTypeUpdate = 0;
	    public static final int Downward_Msg_HeadsetPlugUpdate = 1;
	    public static final int Downward_Msg_Audio_VolumeUpdate = 2;
	    public static final int Downward_Msg_Audio_CaptureDeviceUpdate = 3;
	    public static final int Downward_Msg_Audio_CaptureStreamTypeUpdate = 4;
	    public static final int Downward_Msg_Audio_RenderDeviceUpdate = 5;
	    public static final int Downward_Msg_Audio_RenderStreamTypeUpdate = 6;
	    public static final int Downward_Msg_Audio_DevicePrivacyUpdate = 7;
	    public static final int Downward_Msg_Video_DevicePrivacyUpdate = 8;
	    public static final int Downward_Msg_Err = -1;

	    public static final int JniMsgObjType_I32 = 0;
	    public static final int JniMsgObjType_I64 = 1;
	    public static final int JniMsgObjType_F32 = 2;
	    public static final int JniMsgObjType_F64 = 3;
	    public static final int JniMsgObjType_Json = 8;
	    public static final int JniMsgObjType_Err = -1;
	    
		public final int type;
		public final int objType;
		public final Object obj;
		
		/**
		 * A String value is tagged JniMsgObjType_Json (8).
		 */
		public JniMsg(int type, String obj) {
			this.type = type;
			this.objType = JniMsgObjType_Json;
			this.obj = obj;
		}
		/**
		 * Lets the caller set the tag explicitly, with no check that it matches the value's type.
		 */
		public JniMsg(int type, int objType, Object obj) {
			this.type = type;
			this.objType = objType;
			this.obj = obj;
		}
		public JniMsg(int type, double obj) {
			this.type = type;
			this.objType = JniMsgObjType_F64;
			this.obj = obj;
		}
		public JniMsg(int type, float obj) {
			this.type = type;
			this.objType = JniMsgObjType_F32;
			this.obj = obj;
		}
		public JniMsg(int type, long obj) {
			this.type = type;
			this.objType = JniMsgObjType_I64;
			this.obj = obj;
		}
		/**
		 * Overload resolution picks this for an int argument: new JniMsg(t, 5) gets
		 * JniMsgObjType_I32, while new JniMsg(t, 5L) goes to the long form and gets I64.
		 */
		public JniMsg(int type, int obj) {
			this.type = type;
			this.objType = JniMsgObjType_I32;
			this.obj = Integer.valueOf(obj);
		}

	}
	
	public native long initJni();
	private native JniMsg msgToJni(long jni, int type, int objType, Object obj);
	public native void releaseJni(long jni);
}
