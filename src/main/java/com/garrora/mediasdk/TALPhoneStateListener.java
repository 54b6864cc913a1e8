/*
 * Tracks from telephony call-state changes whether a call is in progress, and calls onCallEnded
 * when the state goes back to idle after ringing or off-hook.
 */
package com.garrora.mediasdk;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 监听电话状态变化，通话结束时通知回调
 */
public class TALPhoneStateListener extends PhoneStateListener {


    public interface OnCallStatus {
        void onCallBegin();
        void onCallEnded();
    }

    /**
     * Set by ringing or off-hook and cleared on idle, so an idle state with no call before it
     * fires nothing.
     */
    public boolean isCalling = false;

    public OnCallStatus onCallStatus;

    /**
     * status must be non-null once idle follows a call, as onCallEnded is called unchecked;
     * onCallBegin is never called from this class.
     */
    public TALPhoneStateListener(OnCallStatus status) {
        super();
        onCallStatus = status;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.d("TALPhoneStateListener", "onCallStateChanged " + state);
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //无状态
                if (isCalling) {
                    Log.d("TALPhoneStateListener", "CALL_STATE_IDLE incomingNumber:" + incomingNumber);
                    isCalling = false;
                    onCallStatus.onCallEnded();
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                //接通
                Log.d("TALPhoneStateListener", "CALL_STATE_OFFHOOK incomingNumber:" + incomingNumber);
                isCalling = true;
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                //来电话
                Log.d("TALPhoneStateListener", "CALL_STATE_RINGING incomingNumber:" + incomingNumber);
                isCalling = true;
                break;
        }
    }
}
