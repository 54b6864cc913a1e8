/*
 * Gives native code timer and message services on an Android Handler. setTimeout and setInterval
 * post delayed messages carrying the delay and a handler id. When each message fires, m_handler
 * calls the native onTimer, and an interval posts itself again while onTimer returns 0. m_userPtr
 * acts as the gate: while it is 0, release skips destory and m_handler drops every message.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Message;

public class JsAndroidHandler {
	private native long create(long uiPublisherNativeHandle) ;
	private native void destory();
	public long m_userPtr;
	/**
	 * create receives the publisher's native handle; this constructor does not store create's long
	 * result.
	 */
	public JsAndroidHandler(UIPublisher publisher) {
		create(publisher.getNativeHanle());
	}
	
	public void release() {
		if (m_userPtr==0) {
			return;
		}
		destory();
	}

    ///////////// JNI from JS ////////////////
	public static native void InitJni();
    public native int setOverlayConfigFileName(String FileName);
    public native int setOverlayMediafileFolder(String strFolder);
    
    // the first argument is also the delay in milliseconds
    public int setTimeout(int delayMillis, int handler){
        // what 2 marks a one-shot timer; arg1 keeps the delay and arg2 the handler id that onTimer
        // receives.
        Message msg = new Message();  
        msg.what = 2;  
        msg.arg1=delayMillis; 
        msg.arg2=handler; 
        m_handler.sendMessageDelayed(msg, delayMillis);
        return 0;
    }
    
    public int setInterval(int delayMillis, int handler){
        Message msg = new Message();  
        msg.what = 3;  
        msg.arg1=delayMillis; 
        msg.arg2=handler; 
        m_handler.sendMessageDelayed(msg, delayMillis);
        return 0;
    }
    
    public int clearTimeout(int handler){
    	
        return 0;
    }
    
    public int clearInterval(int handler){
	        return 0;
    }
    
	public int sendMessage(int obj, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = obj;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        m_handler.sendMessage(msg);
        return 0;
	}
    public native int onCaptureEvent(int _type, int _result, int _arg1);
    
    private native int onTimer(int delayMillis, int handler);
	///////////////Handler ///////////////
	public Handler m_handler = new Handler() {  
        public void handleMessage(Message msg) {    
        	if (m_userPtr == 0)
        		return ;
            switch (msg.what) {
            case 2:  
                onTimer(msg.arg1, msg.arg2);  
                break;  
            case 3:
            	// an interval re-arms itself while the native side returns 0
            	int ret = onTimer(msg.arg1, msg.arg2);
            	if (ret == 0) {
	                // Re-arms with the same arg1 delay: an interval of 1000 ms fires at about
	                // 1000, 2000 and 3000 ms until onTimer returns non-zero.
	                setInterval(msg.arg1, msg.arg2);
            	}
            	break;
            }    
            super.handleMessage(msg);    
        }    
    };
}
