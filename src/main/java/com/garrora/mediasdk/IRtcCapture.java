package com.garrora.mediasdk;

/**
 * The contract for a local publisher, covering capture, preview, encoding, push, recording and
 * audio/video mute state. Methods marked deprecated overlap newer mute and stream calls.
 */
public interface IRtcCapture {

	/**
	 * Values for SetPlayerViewContentMode and GetPlayerViewContentMode: 0 adds black bars and
	 * keeps the full frame, while 1 crops the frame to fill the view.
	 */
	public static final int CAPTURE_RENDER_KEEP_RATIO_BLACK = 0;
	public static final int CAPTURE_RENDER_KEEP_RATIO_CUT = 1;

	/**
	 * 摧毁
	 */
	public void destory();

	/**
	 * 添加状态监听器
	 *
	 * @param listener {@link CaptureCommon.OnStatusChangedListener}
	 */
	public void addStatusChangedListener(CaptureCommon.OnStatusChangedListener listener);

	/**
	 * 移除状态监听器
	 *
	 * @param listener {@link CaptureCommon.OnStatusChangedListener}
	 */
	public void removeStatusChangedListener(CaptureCommon.OnStatusChangedListener listener);

	/**
	 * 移除所用状态监听器
	 */
	public void removeAllStatusChangedListeners();

	/**
	 * 查询本地摄像头是否关闭
	 *
	 * @return true - 关闭    false - 打开
	 */
	public boolean isLocalVideoMuted();

	/**
	 * 音频流发送时回调实时音量
	 *
	 * @param listener {@link CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener}
	 */
	public void setRealTimeVolumeLevelChangeListener(CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener listener);

	/**
	 * 关闭回调实时音量
	 */
	public void removeRealTimeVolumeLevelChangeListener();

	/**
	 * 设置统计信息监听器
	 *
	 * @param listener {@link CaptureCommon.OnCaptureStatisticsListener}
	 */
	public void setStatisticsListener(CaptureCommon.OnCaptureStatisticsListener listener);

	/**
	 * 移除所用统计信息监听器
	 */
	public void removeStatisticsListener();

	/**
	 * 设置截图回调
	 *
	 * @param listener {@link CaptureCommon.SnapshotListener}
	 */
	public void setSnapshotListener(CaptureCommon.SnapshotListener listener);

	/**
	 * 截图
	 *
	 * @return 0-成功，非0-失败
	 */
	public int snapshot(final int pts);

	/**
	 * 查询本地麦克风是否关闭
	 *
	 * @return true - 关闭    false - 打开
	 */
	public boolean isLocalAudioMuted();

	/**
	 * 设置水平镜像模式
	 *
	 * @param mode {@link CaptureCommon.MirrorMode}
	 */
	public void setMirrorMode(CaptureCommon.MirrorMode mode);

	/**
	 * 设置 GOP
	 */
	public void setGop(int gop);

	/**
	 * 外部输入视频数据
	 *
	 * @param frame {@link CaptureCommon.VideoFrame}
	 * @return true - 成功    false - 失败
	 */
	public boolean pushExternalVideoFrame(CaptureCommon.VideoFrame frame);

	/**
	 * 设置录制文件路径
	 *
	 * @param path 录制文件路径
	 */
	public void setRecordFilePath(String path);

	/**
	 * 设置录制文件类型
	 *
	 * @param type {@link CaptureCommon.RecordType}
	 */
	public void setRecordType(CaptureCommon.RecordType type);

	/**
	 * 设置推流 id
	 *
	 * @param id 推流 id
	 */
	public void setPushStreamId(String id);

	/**
	 * 设置本地视频选择方向
	 *
	 * @param orientation 0 - 不旋转  1 - 顺时针旋转 90°   2 - 顺时针旋转 180°   3 - 顺时针旋转 270°
	 */
	public void setRotate(int orientation);

	/**
	 * 设置视频编码规格
	 *
	 * @param width   视频数据宽度
	 * @param height  视频数据高度
	 * @param fps     帧率
	 * @param bitrate 码率
	 * @return true - 成功    false - 失败
	 */
	public boolean setVideoEncoderConfiguration(int width, int height, int fps, int bitrate);

	/**
	 * 更改摄像机捕获参数
	 *
	 * @param direction 0 - Front  1 - Rear
	 * @param width     图像宽度
	 * @param height    图像高度
	 */
	boolean setCameraCapturerConfiguration(int direction, int width, int height);

	/**
	 * 获取预览画面内容适配模式
	 *
	 * @return CAPTURE_RENDER_KEEP_RATIO_BLACK - 黑边模式,视频不会被裁减   CAPTURE_RENDER_KEEP_RATIO_CUT - 裁减模式,会对视频进行裁减以适应预览窗口
	 */
	int GetPlayerViewContentMode();


	/**
	 * 切换摄像机
	 */
	void switchCamera();

	/**
	 * 开启视频自适应模式
	 *
	 * @param enable true - 开启    false - 关闭
	 */
	public void setVideoAdaptiveRotation(boolean enable);

	/**
	 * 启用外部视频流输入
	 *
	 * @param enable true - 启用    false - 关闭
	 * @return 0-成功，非0-失败
	 */
	public int setExternalVideoSource(boolean enable);

	/**
	 * setAudioSink
	 */
	public void setAudioSink(CaptureCommon.CaptureAudioSinkListener listener);

	/**
	 * setVideoSink
	 */
	public void setVideoSink(CaptureCommon.CaptureVideoSinkListener listener);

	/**
	 * 设置音频采集参数
	 */
	public boolean setAudioRecordParameters(int sampleRate, int channels, int bytePerSample, int samplePerFrame);

    /**
     * 设置外部音频流输入
     */
	public boolean setExternalAudioSource(boolean enabled, final int sampleRate, final int channels);


    /**
     * 音频流发送时是否只推了音频
     *
     * @return true - 是    false - 不是
     */
    @Deprecated
	public boolean isAudioMuted();

	/**
	 * 查询音频流发送是否关闭
	 */
	public boolean isStreamAudioMuted();

	/**
	 * 查询视频流发送是否关闭
	 */
	public boolean isStreamVideoMuted();

	/**
	 * 设置本地音频状态
	 *
	 * @param enable true - 开启    false - 关闭
	 */
	boolean muteLocalAudio(boolean enable);

	/**
	 * 设置本地视频状态
	 *
	 * @param enable true - 开启    false - 关闭
	 * @return true - 开启或关闭    false - 未改变
	 */
	boolean muteLocalVideo(boolean enable);

	/**
	 * 设置音频流发送状态
	 *
	 * @param enable true - 开启    false - 关闭
	 */
	boolean muteStreamAudio(boolean enable);

	/**
	 * 设置视频流发送状态
	 *
	 * @param enable true - 开启    false - 关闭
	 */
	boolean muteStreamVideo(boolean enable);

	/**
	 * 查询视频自适应模式是否开启
	 *
	 * @return true - 开启    false - 未开启
	 */
	public boolean isVideoAdaptiveRotation();


	/**
	 * 外部输入音频数据
	 *
	 * @param data      pcm 音频数据
	 * @param timestamp 时间戳
	 */
	void pushExternalAudioFrame(byte[] data, long timestamp);

	/**
	 * 发送SEI字符串
	 *
	 * @return 0-成功，非0-失败
	 */
	int sendMediaSideInfo(final byte[] info);

	/**
	 * 关闭方向变化检测
	 */
    @Deprecated
	public void disableDetectDirectionChange();

	/**
	 * 开启方向变化检测
	 */
    @Deprecated
	public void enableDetectDirectionChange();

	/**
	 * 设置音频流发送状态仅音频
	 *
	 * @param enable true - 开启    false - 关闭
	 */
    @Deprecated
	void controlPushAudioOnly(boolean enable);

	/**
	 * 获取发送端数据统计信息
	 *
	 * @return {@link CaptureMediaStatistics}
	 */
    @Deprecated
	CaptureMediaStatistics[] getStatistics();

	/**
	 * 本地音频采集暂停
	 *
	 * @return true - 开始    false - 未开始
	 */
	@Deprecated
	public boolean isPauseAudioStream();

	/**
	 * 视频流发送是否暂停
	 */
	@Deprecated
	public boolean isPauseVideoStream();

	/**
	 * 获取内部音频实时音量大小
	 */
	@Deprecated
	public int getRealTimeVolumeLevel();

	/**
	 * 是否只推音频
	 */
	@Deprecated
	public boolean isPushAudioOnly();

	/**
	 * 设置本地视频状态
	 *
	 * @param isMute true - 开启    false - 关闭
	 */
	@Deprecated
	public void muteVideo(boolean isMute);

	/**
	 * 本地视频采集暂停
	 *
	 * @return true - 开始    false - 未开始
	 */
	@Deprecated
	public boolean isVideoMuted();

	/**
	 * 设置预览音量大小
	 *
	 * @return 0-成功，非0-失败
	 */
	int setPreviewVolume(float volume);

	/**
	 * 暂停音频流发送
	 */
	@Deprecated
	public void pauseAudioStream();

	/**
	 * 暂停视频流发送
	 */
	@Deprecated
	public void pauseVideoStream();

	/**
	 * 恢复音频流发送
	 */
	@Deprecated
	public void resumeAudioStream();

	/**
	 * 恢复视频流发送
	 */
	@Deprecated
	public void resumeVideoStream();

	/**
	 * 设置本地音频状态
	 *
	 * @param isMute true - 开启    false - 关闭
	 */
	@Deprecated
	public void muteAudio(boolean isMute);

	/**
	 * 停止预览
	 */
	public void stopPreview(boolean needUnbindSurface);

	/**
	 * 设置预览 view,用户自己实现 SurfaceView 或者 TextureView
	 *
	 * @param previewView - TextureView or SurfaceView
	 * @return true - 成功    false - 失败
	 */
	public boolean setPreviewView(Object previewView);

	/**
	 * 获取预览 view
	 *
	 * @return previewView
	 */
	Object getPreviewView();

	/**
	 * SetPlayerViewContentMode
	 * 设置预览画面内容适配模式
	 *
	 * @param mode 状态
	 */
	void SetPlayerViewContentMode(int mode);

	/**
	 * 开始视频捕获
	 */
	public void startPreview();

	/**
	 * 开始推流
	 */
	public void startPush();

	/**
	 * 停止推流
	 */
	public void stopPush();

	/**
	 * 开始录制
	 */
	public void startRecord();

	/**
	 * 停止录制
	 */
	public void stopRecord();


}
