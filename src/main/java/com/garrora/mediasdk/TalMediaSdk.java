package com.garrora.mediasdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Static entry point for the SDK. Except for the destroy methods, log path, version and identity
 * setters, every call does nothing, returns false or returns null until initMediaSdk has run.
 */
public class TalMediaSdk {
    public static boolean isInitialize = false;

	public interface IMediaStatisticsListener {
		/**
		 * 此方法为了统计各种数据，包括实时码率，帧率，累积流量，cpu使用率，内存使用量等
		 * @param statistics
		 */
		void onStatistics(MediaStatistics statistics);
	}
	
	public interface ILastMileQualityListener {
		/**
		 * 测试最后一公里的质量和带宽检测的回调接口
		 * 一般在传完消息就会通知一次，后续如果有网络变化也会通过此接口通知
		 * @param txQuality 网络质量级别1---5，1最好，5最差
		 * @param rxQuality 网络带宽，单位kb
		 */
		void onLastmileQuality(int txQuality, int rxQuality);
	}
	
	/**
	 * 打开测试连通性接口， 此接口为测试最后一公里的质量和带宽检测
	 * @return 是否调用成功
	 */
	public static boolean EnableLastmileTest() {
		if (isInitialize) {
			return RtcSdkCommon.EnableLastmileTest();
		} else {
			return false;
		}
	}
	
	/**
	 * 关闭测试连通性接口，此接口在开启测试连通性后调用可以停止测试，并在此之前可以调用接口获取最后一次测试连通性的带宽和质量评估
	 * @return 是否调用成功
	 */
	public static boolean DisableLastmileTest() {
		if (isInitialize) {
			return RtcSdkCommon.DisableLastmileTest();		
		} else {
			return false;
		}
	}
	
	/**
	 * 测试连通性质量监测的回调函数，通过此接口监测网络质量和网络带宽，这个监测过程是在打开连通后一直运行的，有任何网络变化都会有回调触发
	 * @param listener
	 * @return 是否调用成功
	 */
	public static boolean SetLastmileQualityListener(ILastMileQualityListener listener) {
		if (isInitialize) {
			RtcSdkCommon.SetLastmileQualityListener(listener);		
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * SDK 媒体数据统计回调接口
	 * @param listener
	 * @return 是否调用成功
	 */
	public static boolean SetMediaStatisticsListener(IMediaStatisticsListener listener) {
		if (isInitialize) {
			RtcSdkCommon.SetMediaStatisticsListener(listener);		
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置混音接口，设置后，所有通道的播放的音频都会回调给listener
	 * @param listener
	 */
	public static void SetMixedAudioListener(CaptureCommon.PlayerAudioSinkListener listener) {
		// Unlike the other setters, this gives no signal when called before initialization; the
		// listener is silently dropped.
		if (isInitialize) {
			RtcSdkCommon.SetMixAudioListener(listener);
		}
	}

	/**
	 * SDK日志文件大小的设置接口
	 * @param size
	 * @return
	 */
	public static boolean SetLogFileSize(int size) {
		// A size of zero or less is rejected and returns false, as does any call made before
		// initMediaSdk.
		if ((size > 0) && isInitialize ) {
			TALMediaFactory.SetLogFileSize(size);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * APP 设置整个SDK在内部统计时候的统计间隔时间
	 * @param interval 统计间隔时间
	 * @return 是否调用成功
	 */
	public static boolean SetStatisticsInterval(int interval) {
		// Only intervals 1 to 49 are accepted; 0, negatives and 50 or more return false without
		// changing the interval.
		if (isInitialize && (interval > 0) && (interval < 50)) {
			RtcSdkCommon.SetStatisticsInterval(interval);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置混音接口的混音音频参数
	 * @param sampleRate 采样率，例如16000，44100, 48000
	 * @param sampleChannel 通道数，例如1和2
	 * @param sampleWorkSizePerCall 每次混音的工作大小 例如 1024
	 * @param sampleSize 每次混音数据的大小 例如 2
	 */
	public static void SetMixedAudioFrameParameters(int sampleRate, int sampleChannel, int sampleWorkSizePerCall, int sampleSize) {
		if (isInitialize) {
			RtcSdkCommon.SetMixAudioFrameParameters(sampleRate, sampleChannel, sampleWorkSizePerCall, sampleSize);
		}
	}

	/**
	 * 系统初始化接口
	 * @param context App使用的上下文的类
	 */
	public static void initMediaSdk(Context context) {
		// The flag is set before any native setup, so a second call is a no-op even if the first
		// is still running or failed part way.
		if (!isInitialize) {
			isInitialize = true;
			TALMediaFactory.initMedia(context);
			// Device type is manufacturer and model joined by a dash, for example "Xiaomi-MI 8".
			RtcSdkCommon.setDeviceType(BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel());
			RtcSdkCommon.setOsType("Android");
			RtcSdkCommon.setOsVersion(BuildInfo.getBuildRelease());
		}
	}

	/**
	 * 创建Room，关于room的操作请参考{@link IRtcRoom}
	 * @return
	 */
	public static IRtcRoom createRtcRoom() {
		// Returns null before initialization, so callers must check the result; the same holds for
		// createRtcPlayer and createRtcCapture.
		if (isInitialize) {
			return TALMediaFactory.createRtcRoom();
		} else {
			return null;
		}
	}

	/**
	 * 释放Room，关于room的操作请参考{@link IRtcRoom}
	 */
	public static void destroyRtcRoom(IRtcRoom room) {
		((TALRoom)room).Destroy();
	}

	/**
	 * 创建流播放对象，关于流播放对象的操作请参考{@link IRtcPlayer}
	 * @return
	 */
	public static IRtcPlayer createRtcPlayer() {
		if (isInitialize) {
			return TALMediaFactory.createRtcPlayer();
		} else {
			return null;
		}
	}

	/**
	 * 释放流播放对象，关于流播放对象的操作请参考{@link IRtcPlayer}
	 */
	public static void destroyRtcPlayer(IRtcPlayer rtcPlayer) {
		TALMediaFactory.destroyRtcPlayer(rtcPlayer);
	}

	/**
	 * 创建流采集对象，关于流采集对象的操作请参考{@link IRtcCapture}
	 * @return
	 */
	public static IRtcCapture createRtcCapture() {
		if (isInitialize) {
			return TALMediaFactory.createRtcCapture();
		} else {
			return null;
		}
	}

	/**
	 * 释放流采集对象，关于流采集对象的操作请参考{@link IRtcCapture}
	 */
	public static void destroyRtcCapture(IRtcCapture capture) {
		TALMediaFactory.destroyRtcCapture(capture);
	}

	/**
	 * 通知所有对象反初化
	 */
	public static void uninitMediaSdk() {
		if (isInitialize) {
			// Cleared first so the DisableLastmileTest call below is a no-op, and any call made
			// during release returns false or does nothing.
			isInitialize = false;
			DisableLastmileTest();
			TALMediaFactory.releaseMedia();
		}
	}
	
	public static String getMediaSdkLogPath() {
		return TALMediaFactory.getLogDirectory();
	}

	/**
	 * 用于App设置该App的信息, 需要保证SDK加载在设置之前
	 * @param appId 信息
	 * @return 是否设置成功
	 */
	public static boolean setAppId(String appId) {
		// Not gated on isInitialize; the result comes straight from RtcSdkCommon.
		return RtcSdkCommon.setAppId(appId);
	}

	/**
	 * 用于App设置使用该SDK的用户的信息,  需要保证SDK加载在设置之前
	 * @param userId 信息
	 * @return 是否设置成功
	 */
	public static boolean setUserId(String userId) {
		return RtcSdkCommon.setUserId(userId);
	}

	/**
	 * 用于App设置使用该SDK的用户名的信息,  需要保证SDK加载在设置之前
	 * @param userName 信息
	 * @return 是否设置成功
	 */
	public static boolean setUserName(String userName) {
		return RtcSdkCommon.setUserName(userName);
	}

	/**
	 * 用于App设置使用该SDK的会话id的信息,  需要保证SDK加载在设置之前
	 * @param confId 信息
	 * @return 是否设置成功
	 */
	public static boolean setConfId(String confId) {
		return RtcSdkCommon.setConfId(confId);
	}

	/**
	 * 获取版本信息
	 * @return 版本，<主版本.分版本.小版本.子版本>,例如 1.1.1.1
	 */
	public static String getVersion() {
		return TALMediaFactory.getVersion();
	}
	
	/**
	 * 设置日志目录，仅在已授予外部存储写权限时生效
	 * @param logPath 日志目录
	 * @return 是否设置成功
	 */
	public static boolean setMediaSdkLogPath(String logPath) {
		// Relies on APP.getContext(), not on the context given to initMediaSdk, and does not check
		// isInitialize.
		PackageManager pm = APP.getContext().getPackageManager();
		int permission = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", APP.getContext().getPackageName());
		// Without write permission the log directory stays unchanged and false is returned.
		if(permission == PackageManager.PERMISSION_GRANTED) {
			TALMediaFactory.setLogDirectory(logPath);
			return true;
		}
		return false;
	}
}
