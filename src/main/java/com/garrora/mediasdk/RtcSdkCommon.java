/*
 * Groups static native entry points used across the SDK. They cover string setters for device,
 * app, user, conference and OS identity; statistics and last-mile callbacks; RTMP recording
 * commands; and mixed-audio capture. The Java wrappers turn a null listener into a disable call
 * and a non-null one into a registration. For recording, a Java listener is adapted into the raw
 * callback the native call takes, and the callback's integers become enums before the listener
 * sees them.
 */
package com.garrora.mediasdk;

public class RtcSdkCommon {

	public static native boolean setDeviceType(String name);

	public static native boolean setAppId(String name);

	public static native boolean setUserName(String name);

	public static native boolean setUserId(String name);

	public static native boolean setConfId(String name);

	public static native boolean  setOsVersion(String name);

	public static native boolean  setOsType(String name);

	/*****************************************************
	@brief set statistics' interval
	@param _value (ms)
	*****************************************************/
	public static native void SetStatisticsInterval(int _value);
	
	public static native void SetMediaStatisticsCallback(final TalMediaSdk.IMediaStatisticsListener listener);
	public static native boolean DisableMediaStatisticsCallback();
	
	/**
	 * Null turns statistics callbacks off through DisableMediaStatisticsCallback; any other sink
	 * is passed to SetMediaStatisticsCallback.
	 */
	public static void SetMediaStatisticsListener(final TalMediaSdk.IMediaStatisticsListener sink){
		
		if (null != sink ) {
			SetMediaStatisticsCallback(sink);
		}else {
			DisableMediaStatisticsCallback();
		}
	}

	public static native boolean SendRtmpRecordingMsg(final TALRtmpRecordingMsg msg, IRecodingMsgCallback rsp);

    public static boolean SendRtmpRecordingMsg(final TALRtmpRecordingMsg msg, final OnRecordRspListener sink ){
    	
    	// The adapter converts each raw response: _cmd 1 and _rsp 0 become TALRecordingCmdStop and
    	// TALRecordingResOK, and unlisted numbers become the Unknown constants.
    	return SendRtmpRecordingMsg(msg , new IRecodingMsgCallback() {

			@Override
			public void RecordingMsgCallback(int _cmd, int _rsp,
					String _streamId, String _pullRelaySvr,
					String _pushRelaySvr, String _recordSvr) {
				TALRtmpRecordingRspMsg rspMsg = new TALRtmpRecordingRspMsg();
				
				rspMsg.m_cmd = TALRtmpRecordCmd.fromInteger(_cmd);
				rspMsg.m_rsp = TALRtmpRecordRsp.fromInteger(_rsp);
				rspMsg.m_streamId = _streamId;
				// The callback delivers the pull relay server before the push server, so these
				// assignments follow argument positions rather than the field order in
				// TALRtmpRecordingRspMsg.
				rspMsg.m_pushRelaySvr = _pushRelaySvr;
				rspMsg.m_pullRelaySvr = _pullRelaySvr;
				rspMsg.m_recordSvr = _recordSvr;
				
				sink.OnRecordRsp(rspMsg);
				
			}
		});
    }

    public static native void SetMixAudioCallback(final CaptureCommon.PlayerAudioSinkListener sink);
    public static native void DisableMixAudio();
    /**
     * Same null rule as the statistics listener, checked the other way round: null calls
     * DisableMixAudio.
     */
    public static void SetMixAudioListener(final CaptureCommon.PlayerAudioSinkListener sink) {
    	
    	if (null == sink ) {
			DisableMixAudio();
		}else {
			SetMixAudioCallback(sink);
		}
	}

	public static native void SetMixAudioFrameParameters(int _sampleRate, int _channels,
			int _samplesPerChannel, int isRecording);

	public static native void SetLastmileQualityCallback(final TalMediaSdk.ILastMileQualityListener listener);

	public static native boolean EnableLastmileTest();

	public static native boolean DisableLastmileTest();

	/**
	 * For null this calls DisableLastmileTest. A non-null sink goes to SetLastmileQualityCallback
	 * alone, with no call to EnableLastmileTest here.
	 */
	public static void SetLastmileQualityListener(final TalMediaSdk.ILastMileQualityListener sink){

		if (null != sink ) {
			SetLastmileQualityCallback(sink);
		}else {
			DisableLastmileTest();
		}
	}

	interface IRecodingMsgCallback{
		void RecordingMsgCallback(int _cmd, int _rsp, String _streamId, String _pullRelaySvr, String _pushRelaySvr,
				String _recordSvr);
	}

	public enum TALRtmpRecordCmd{
		TALRecordingCmdUnknown(-1),
		TALRecordingCmdStart(0),
		TALRecordingCmdStop(1),
		TALRecordingCmdPause(2),
		TALRecordingCmdResume(3);

		public final int val;

		private TALRtmpRecordCmd(int val){

			this.val = val;
		}

		public static TALRtmpRecordCmd fromInteger(int val){
			switch (val) {
			case 0:
				return TALRecordingCmdStart;
			case 1:
				return TALRecordingCmdStop;
			case 2:
				return TALRecordingCmdPause;
			case 3:
				return TALRecordingCmdResume;
			default:
				return TALRecordingCmdUnknown;
			}
		}

		public int getValue(){

			return this.val;
		}
	}
	/**
	 * Declared without explicit values, so ordinals start with Unknown at 0 while fromInteger maps
	 * 0 to OK; decode native codes with fromInteger, not ordinal.
	 */
	public enum TALRtmpRecordRsp{
		TALRecordingResUnknown,
		TALRecordingResOK,
		TALRecordingResFail,
		TALRecordingResInvalid;

		public static TALRtmpRecordRsp fromInteger(int val){
			switch (val) {
			case 0:
				return TALRecordingResOK;
			case 1:
				return TALRecordingResFail;
			case 2:
				return TALRecordingResInvalid;
			default:
				return TALRecordingResUnknown;
			}
		}
	}
	/**
	 * Request passed as is to the native SendRtmpRecordingMsg. m_cmd is a raw int, and the
	 * constants at the end of this class give its start and stop values.
	 */
	public static class TALRtmpRecordingMsg{

		public int m_cmd;                    //<cmd>, TALRTMPRecordCmd
		public String m_streamId;            //流ID
		public String[] m_rtmpUrl;
		public boolean m_rtmpPublishAll;
		public String m_configId;
	}
	public static class TALRtmpRecordingRspMsg{

		public TALRtmpRecordCmd m_cmd = null;
		public TALRtmpRecordRsp m_rsp = null;
		public String m_streamId;
		public String m_pullRelaySvr;
		public String m_pushRelaySvr;
		public String m_recordSvr;
	}
	public interface OnRecordRspListener{

		void OnRecordRsp(TALRtmpRecordingRspMsg rsp);
	}
	/**
	 * Int mirrors of the enum values, 0 for start and 1 for stop, for the int m_cmd field.
	 */
	public static final int TALRecordingCmdStart=TALRtmpRecordCmd.TALRecordingCmdStart.getValue();
	public static final int TALRecordingCmdStop=TALRtmpRecordCmd.TALRecordingCmdStop.getValue();
}
