/*
 * Drives one legacy Android camera for a native media pipeline. Each open, stop, run, pause and
 * rotate command is posted to a private looper thread. The public methods wait on handleLcok until
 * that thread has handled the command. setupPreviewSize and fixPreviewSize pick a supported
 * preview size and an optional crop, then report the output size to native code. Frames arrive in
 * one of two ways: through a SurfaceTexture and CameraProcessor when m_captureFmt is 1, or as NV21
 * byte arrays through CameraDataCallback. In the byte-array path each frame is rotated, cropped or
 * mirrored before it is passed to the native onPreviewFrame.
 */
package com.garrora.mediasdk;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garrora.mediasdk.permissioneverywhere.PermissionCheckUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudVideoCapture implements Camera.PreviewCallback, Camera.ErrorCallback  {
	public static final String TAG = "CloudVideoCapture";
	public Camera.CameraInfo m_camInfo = new Camera.CameraInfo();

	// 外部设置的旋转角度
	public int m_rotate;

	// 所以实际角度的矫正是实际用到的角度
	public int m_actualRotate;
	// 是否需要处理横竖屏
	public boolean m_bSwap = false;
	// 是否需要处理镜像
	public boolean m_bMirror = false;
	// 摄像头index
	public int m_cameraIndex;
	/**
	 * Written by the camera thread inside procStart and read by start only after the handleLcok
	 * wait returns.
	 */
	public boolean m_resultTmp = false; // 标志start的结果

	public boolean isPermissionGranted = false; // 摄像头权限是否允许
	public final AtomicBoolean isPermissionResponse = new AtomicBoolean(false);  // 权限申请是否返回
	
	// 线程同步用的锁
	public static Object objectLcok = new Object();
	/**
	 * handleLcok pairs each synchronous command with the notify that the camera thread sends after
	 * handling it.
	 */
	public static Object handleLcok = new Object();
	//应该和Camera的生命周期一致
	public SurfaceTexture mSurface;
	public Camera mCamera;

	public int m_frame;
	public int m_captureFmt = ImageFormat.NV21; //默认为使用ImageFormat.NV21

	// Record video's size
	public int mVideoWidth;
	public int mVideoHeight;
	// 实际输出的宽高
	public int mOutputWidth;
	/**
	 * Output size after any crop, swapped when m_bSwap is set, so it describes the frame after
	 * rotation.
	 */
	public int mOutputHeight;

	// 视频宽高和相机可以支持尺寸不一致，在设置的时候，默认相机支持的与输出的尺寸是一致的，后面如果crop了，两个尺寸会不一致
	public int mCaptureWidth;
	/**
	 * The preview size actually chosen from the camera's supported list and applied in
	 * setupCamera.
	 */
	public int mCaptureHeight;

	//在camera支持的预览尺寸和视频宽高对不上的情况下，是否裁剪
	public boolean m_bCrop = false;
	public int m_cropWidth;
	public int m_cropHeight;

	// debug
	public int i = 0;
	public long mCapback;

	// camera surfaceTexture use
	public CameraProcessor m_processer;
	public Handler m_handler;
	public Looper m_looper;
	public Thread m_procThread;

	// callBackBuffer
    public Method mAcb;

    public final CameraDataCallback mCameraDataCallback;
    public Method mPCWB;

	// 构造函数
	public CloudVideoCapture(long back) {
		TALLog.debug("CloudVideoCapture:" + back);
		mVideoWidth = 640;
		mCaptureWidth = 640;
		mVideoHeight = 480;
		mCaptureHeight = 480;
		mCameraDataCallback = new CameraDataCallback();
		mCapback = back;
		initForACB();
		initForPCWB();
	}
	// 初始化jnicamera
	public static native void InitJni();

	private native void pictureRotationCrop(byte[] src, int srcW, int srcH, int dstW, int dstH, int stride,
											int rotation, boolean isFlip);

	private native void pictureRotation(byte[] src, int srcW, int srcH, int dstW, int dstH);

	public static int getNumberOfCameras(){
		return Camera.getNumberOfCameras();
	}
	enum CAM_CONTROL_CMD{
    	CAM_START(100),
    	CAM_STOP(101),
    	CAM_RUN(102),
    	CAM_PAUSE(103),
    	CAM_SET_ROTATE(104),
    	CAM_SET_FILTERT(200),
    	;
    	public final int code;
	private CAM_CONTROL_CMD(int code)
    	{
    		this.code = code;
    	}
	
	}

	/**
	 * Handles only the filter command, which needs a live CameraProcessor and so has an effect
	 * only in the texture path.
	 */
	private void handleAsyncMessage(Message msg) {
		if (msg.what == CAM_CONTROL_CMD.CAM_SET_FILTERT.code) {
			if (m_processer != null) {
				m_processer.setVideoFilter(msg.arg1);
			}
		}
	}

	public int start(final SurfaceTexture _surface, final int nIndex, final int width,
                      final int height,final int rotate, final boolean bMirror) {
		// Return codes are -3 when the camera permission is missing, -1 when procStart fails and 0
		// on success.
		boolean b = checkPermission();
		if (!b) {
			TALLog.error("[CloudVideoCapture] CAMERA permission failed");
			//通知JNI摄像头权限未授予
			JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(
					8,0,2));
			return -3;
		}
		JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(
				8,0,3));
		TALLog.debug("[CloudVideoCapture] CAMERA permission granted");

		// The handler is created on the new thread, so every command runs on that thread's looper.
		m_procThread = new Thread() {
			@Override
			public void run() {
				{
					Looper.prepare();

					m_looper = Looper.myLooper();
					synchronized (objectLcok) {
						m_handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								int msgID = msg.what;
								//处理异步消息
								if (msgID >= CAM_CONTROL_CMD.CAM_SET_FILTERT.code) {
									handleAsyncMessage(msg);
									return;
								}
								if (msgID <= 0) {
									super.handleMessage(msg);
									return;
								}
								if (msgID == CAM_CONTROL_CMD.CAM_RUN.code) {
									runImpl();
								} else if (msgID == CAM_CONTROL_CMD.CAM_START.code) {
									m_resultTmp = procStart(_surface, nIndex, width,
											height,rotate, bMirror);
								} else if (msgID == CAM_CONTROL_CMD.CAM_STOP.code) {
									procStop();
								} else if (msgID == CAM_CONTROL_CMD.CAM_PAUSE.code) {
									pauseImpl();
								} else if (msgID == CAM_CONTROL_CMD.CAM_SET_ROTATE.code) {
									//处理旋转
									mCameraDataCallback.rotationSetting.set(true);
									boolean oldSwap = m_bSwap;
									updateActualRoate();
									// The output size is swapped only when the swap state changes.
									// For example, a change from 0 to 90 degrees swaps it, but a
									// change from 90 to 270 does not.
									if (oldSwap != m_bSwap) {
										int temp = mOutputWidth;
										mOutputWidth = mOutputHeight;
										mOutputHeight = temp;
									}
									if (m_processer != null) {
										m_processer.setRotate(m_actualRotate);
									}
									onCaptureSize(mOutputWidth, mOutputHeight, m_actualRotate, m_bMirror);
									mCameraDataCallback.rotationSetting.set(false);
								}

								// Every synchronous caller waits on handleLcok, and this notify
								// wakes it once the command is done.
								synchronized (handleLcok) {
									handleLcok.notify();
								}
							}
						};

						objectLcok.notify();
					}

					Looper.loop();

				}
			}
		};
		//先起线程，等待handler创建完成
		synchronized (objectLcok) {
			m_procThread.start();
			try {
				objectLcok.wait();
			} catch (Exception e) {
			}
		}
		// The same holding pattern applies to handleLcok, so the notify sent after CAM_START
		// cannot fire before this wait begins.
		synchronized (handleLcok) {
			m_handler
					.sendEmptyMessage(CAM_CONTROL_CMD.CAM_START.code);
			try {
				handleLcok.wait();
			} catch (Exception e) {
			}
		}

		// Called whether or not procStart succeeded, with the sizes and facing that procStart left
		// behind.
		onSetPreviewSize(mVideoWidth, mVideoHeight, mOutputWidth, mOutputHeight, m_captureFmt, m_camInfo.facing, m_bCrop);

		if (m_resultTmp == false){
			return -1;
		}
		return 0;
	}
	public void stop() {
		TALLog.debug("[CloudVideoCapture]  stop");
		try{
			synchronized (handleLcok) {
				// A null handler means start never created the thread, or stop has already run.
				if (m_handler == null) {
					//start线程失败的情况下，不处理
					return;
				}
				try {
					m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_STOP.code);
					handleLcok.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
				m_handler = null;
			}
			// The looper has to quit before join, or the thread would stay in Looper.loop forever.
			Thread m_t = m_procThread;
			m_looper.quit();
			m_procThread = null;
			m_t.join();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void setRotate(int nRotate) {
		TALLog.debug("[CloudVideoCapture]  setRotate:" + nRotate);
		m_rotate = nRotate;
		Message msg = new Message();
		msg.what = CAM_CONTROL_CMD.CAM_SET_ROTATE.code;
		msg.arg1 = nRotate;
		// The wait only happens when a handler exists, so after stop the new angle is just stored
		// in m_rotate.
		synchronized (handleLcok) {
			if (m_handler != null) {
				m_handler.sendMessage(msg);
				try {
					handleLcok.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setVideoFilter(int msgId) {
		TALLog.debug("[CloudVideoCapture]  setVideoFilter:" + msgId);
		Message msg = new Message();
		msg.what = CAM_CONTROL_CMD.CAM_SET_FILTERT.code;
		msg.arg1 = msgId;
		synchronized (handleLcok) {
			if (m_handler != null) {
				m_handler.sendMessage(msg);
			}
		}
	}
	public boolean run() {
		synchronized (handleLcok) {
			if (m_procThread != null && m_handler != null) {
				m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_RUN.code);
				try {
					handleLcok.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			} else {
				//如果stop之后，来run，不做处理
				return false;
			}
		}
	}
	
	public boolean pause(){
		synchronized(handleLcok) {
			if(m_handler == null)return false;
			m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_PAUSE.code);
			try{
				handleLcok.wait();
			}catch(Exception e){
				
			}
			return true;
		}
	}

	/**
	 * The front camera adds the requested angle and the back camera subtracts it. For example, a
	 * back sensor at 90 with m_rotate 0 gives (90 - 0 + 360) % 360 = 90, so the swap is on. A
	 * front sensor at 270 with m_rotate 90 gives 360 % 360 = 0, so the swap is off.
	 */
	public void updateActualRoate() {
		try {
			Camera.getCameraInfo(m_cameraIndex, m_camInfo);
		} catch (Exception e) {
			TALLog.error("[CloudVideoCapture] getCameraInfo exception");
			e.printStackTrace();
		}
		int tmp;

		//只考虑前后置摄像头
		if (m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			tmp = m_camInfo.orientation + m_rotate;
		}else {
			tmp = m_camInfo.orientation - m_rotate + 360;
		}
		m_actualRotate = tmp % 360;
		if (m_actualRotate == 90 || m_actualRotate == 270){
			m_bSwap = true; //需要宽高对换
		}else{
			m_bSwap = false;
		}
		TALLog.debug("[CloudVideoCapture] orientation=" + m_camInfo.orientation + ",m_rotate=" + m_rotate + ",actualRotate="
				+ m_actualRotate);
	}

	//=============================begin run in cam thread===============================
	public boolean pauseImpl() {
		try {
			if (mCamera != null) {
				TALLog.debug("[CloudVideoCapture]  pause");
				// The buffered callback is detached before the preview stops, so that no more
				// frames reach CameraDataCallback.
				clearPreviewCallbackWithBuffer();
				mCamera.stopPreview();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public boolean runImpl() {
		try {
			TALLog.debug("[CloudVideoCapture]  run");
			mCamera.startPreview();
			// Format 1 receives frames through the SurfaceTexture listener, so only the other
			// formats need the buffered byte-array callback.
			if(m_captureFmt != 1) {
				setPreviewCallbackWithBuffer();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	private boolean procStart(SurfaceTexture surface, int nIndex, int width, int height, int rotate, boolean bMirror) {
		// nIndex只支持0和1
		TALLog.debug("[CloudVideoCapture]  enter procStart width:" + width + " height:" + height + "startCam nIndex="
				+ nIndex);
		// Any index other than 0 or 1 is refused before any camera state changes.
		if (!(nIndex == 0 || nIndex == 1)) {
			return false;
		}
		if (mCamera != null) {
			TALLog.error("[CloudVideoCapture] startCam reopened");
			return false;
		}
		int cameraId;
		mVideoWidth = width;
		mVideoHeight = height;
		m_rotate = rotate;
		m_bMirror = bMirror;
		m_cameraIndex = -1;
		for (cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
			if (cameraId == nIndex) {
				m_cameraIndex = nIndex;
				break;
			}
		}

		// If no camera id matched nIndex, procStart returns false here.
		if (!(m_cameraIndex >= 0)) {
			if (getNumberOfCameras() >= 0) {
				return false;
			}
			m_cameraIndex = 0;
		}
		try {
			mCamera = Camera.open(nIndex);
		} catch (Exception e) {
			TALLog.error("[CloudVideoCapture] open exception");
			e.printStackTrace();
		}
		if (mCamera == null) {
			//can not open camera
			return false;
		}
		try {
			// updateActualRoate has to run first, because setupPreviewSize reads m_bSwap and
			// m_actualRotate to orient the output size.
			updateActualRoate();

			setupPreviewSize();
		} catch (Exception e) {
			//because open camera success, so release it when err happended
			mCamera.release();
			mCamera = null;
			e.printStackTrace();
			return false;
		}

		if(m_captureFmt == 1){
			// The processor renders at output size from an input texture of capture size. The
			// SurfaceTexture built on that texture takes the place of the caller's surface as the
			// preview target.
			m_processer = new CameraProcessor(mOutputWidth, mOutputHeight);
			int tex = m_processer.setupInput(mCaptureWidth, mCaptureHeight);
			mSurface = new SurfaceTexture(tex);
			m_processer.setRotate(m_actualRotate);
			mSurface.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
				@Override
				public void onFrameAvailable(SurfaceTexture surfaceTexture) {
					try {
						surfaceTexture.updateTexImage();
						procImage();
					} catch (Exception RuntimeException) {
						RuntimeException.printStackTrace();
					}
				}
			});
			surface = mSurface;
		}

		mCamera.setErrorCallback(errorCallback);

		try {
			mCamera.setPreviewTexture(surface);
			// setupCamera applies the capture size that fixPreviewSize chose, after the preview
			// target is set.
			setupCamera();
		} catch (Exception e) {
			e.printStackTrace();
			mCamera.release();
			mCamera = null;
			e.printStackTrace();
			return false;
		}
		
		TALLog.debug("[CloudVideoCapture]  leave procStart");
		return true;
	}
	private void procStop() {
		TALLog.debug("[CloudVideoCapture]  procStop");

		try{
			if (mCamera != null) {
				// Every callback and preview target is detached before release. The rotation state
				// is then reset so that the next start begins from zero.
				mCamera.setErrorCallback(null);
				mCamera.setPreviewCallback(null);
				mCamera.setPreviewDisplay(null);
				mCamera.setPreviewTexture(null);
				mCamera.release();
				mCamera = null;
			}

			if(m_processer != null){
				TALLog.debug("[CloudVideoCapture] destory processer");
				m_processer.destory();
				m_processer=null;
			}

			m_bSwap = false;
			m_rotate = 0;
			m_actualRotate = 0;
		}catch (Exception e){

		}

	}

	/**
	 * Runs on the frame-available callback once updateTexImage has latched the new frame: the
	 * processor draws it, and then the native side is told that a frame is ready.
	 */
	private void procImage(){
		try {
			m_processer.processe(null);
			long a = System.currentTimeMillis();
			onFrameAvailable(mCamera);
			long b = System.currentTimeMillis();
		} catch (Exception e) {
		}
	}

	/**
	 * Every camera error is reported to the native side as the single device-error capture event.
	 */
	public Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
		@Override
		public void onError(int error, Camera camera) {
			Log.d(TAG, "CAPTURE_ERROR_CAMERA_DEVICE_ERROR");
			CloudVideoCapture.this.onError(CaptureCommon.CaptureEvent.CAPTURE_ERROR_CAMERA_DEVICE_ERROR.getValue(), camera);

		}
	};

	private void setupCamera() {
		Camera.Parameters parameters = mCamera.getParameters();
		TALLog.debug("[CloudVideoCapture] ExposureCompensation: " + parameters.getMinExposureCompensation() + "<-->"
				+ parameters.getMaxExposureCompensation() + "\n");
		List<String> FocusModes = parameters.getSupportedFocusModes();
		// Continuous video focus is chosen only when the camera lists it; otherwise the focus mode
		// is left as it is.
		for (int i = 0; i < FocusModes.size(); i++) {
			String type = FocusModes.get(i);
			TALLog.debug("SupportedFocusModes: " + type + "\n");
			if (type.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}
		}
		parameters.setPreviewSize(mCaptureWidth, mCaptureHeight);

		mCamera.setParameters(parameters);
	}

	// step1 设置宽高
	private void setupPreviewSize() {
		Camera.Parameters parameters = mCamera.getParameters();

		// 校准宽高
		if(mVideoWidth >= mVideoHeight) {
			fixPreviewSize(parameters, mVideoWidth, mVideoHeight);
		}else{
			fixPreviewSize(parameters,  mVideoHeight,mVideoWidth);
		}

		if(m_bCrop){
			mOutputWidth = m_cropWidth;
			mOutputHeight = m_cropHeight;
		}else{
			mOutputWidth = mCaptureWidth;
			mOutputHeight = mCaptureHeight;
		}

		if (m_bSwap) {
			int temp = mOutputWidth;
			mOutputWidth = mOutputHeight;
			mOutputHeight = temp;
		}
		TALLog.debug("[CloudVideoCapture] setupPreviewSize: "+mCaptureWidth+"x"+mCaptureHeight+" outputSize:"+ mOutputWidth + "x" + mOutputHeight + " isCrop:" + m_bCrop+" isSwap:"+m_bSwap);
		onCaptureSize(mOutputWidth, mOutputHeight, m_actualRotate, m_bMirror);
	}

	/**
	 * Keeps the candidate whose area is strictly closer to the request, provided its width after
	 * cropping is no farther from the requested width than the best width so far. For a 640x480
	 * request, 1280x720 yields a 960x720 crop with an area gap of 614400. An exact 640x480 size
	 * has a gap of 0 and no crop, so it wins.
	 */
	private void fixPreviewSize(Camera.Parameters parameters, int width, int height) {
		TALLog.debug("[CloudVideoCapture] request camera size : " + width + "x" + height);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size pre_size = sizes.get(0);
		int width_diff = Integer.MAX_VALUE;
		int diff = Integer.MAX_VALUE;
		int final_width = 0;
		int final_height = 0;
		boolean bCrop = false;
		for (Camera.Size size : sizes) {
			Log.i(TAG, "[CloudVideoCapture] Supported preview size: " + size.width + "x" + size.height);

			float target = width / (float) height;

			int crop_width = 0;
			int crop_height = 0;
			float ratio = Math.round((float) size.width / size.height * 1000) / (float) 1000;
			float ratio_2 = Math.round(target * 1000) / (float) 1000;
			
	        // A crop is needed when the aspect ratios, rounded to three decimals, differ, or when
	        // the width is not a multiple of 16.
	        if (ratio != ratio_2 || (size.width & 0xF) != 0) {
				crop_width = (int) (size.height * ratio_2);
				// Rounding up to a multiple of 16 keeps the crop at least as wide as the exact
				// value. For example, 720 times 1.333 gives 959, which becomes 960.
				crop_width = (crop_width + 15) & ~0x0F;    //由于有的分辨率，16对齐后，可能小于原分辨率，踩坑点。。。

				// 使用width/ratio_2作为高度是为了保证四舍五入后分辨率不会小于原分辨率
				crop_height = (int)(size.width/ratio_2) + 1;
				// The crop height is forced to an even number, as NV21 chroma rows require. For
				// 1280 / 1.333, the code computes 960 + 1 = 961, which becomes 960.
				crop_height = crop_height & ~0x01;
				// If the ratio-based width does not fit, or the sensor height is below the
				// request, the full width is kept and the height is cropped instead. The candidate
				// is skipped when even that does not fit.
				if (crop_width > size.width || size.height < height) {
					// 无法裁剪宽度时，保留整个宽度，改为裁剪高度
					if (crop_height > size.height) continue;
					crop_width = size.width;

					//宽度不能小于请求的宽度
					if(crop_width < width)continue;
				} else {
					crop_height = size.height;
				}
				bCrop = true;
			} else {
				crop_width = size.width;
				crop_height = size.height;
				bCrop = false;
			}

			int imabs_max = Math.abs(crop_width - width);
			int newdiff = Math.abs(size.width * size.height - width * height);
			if (newdiff < diff && imabs_max <= width_diff) {
				diff = newdiff;
				final_width = crop_width;
				final_height = crop_height;
				pre_size = size;
				width_diff = imabs_max;

				// The crop fields are written only for the current best candidate, so they always
				// match pre_size.
				m_bCrop = bCrop; 
				m_cropWidth = final_width; 	// 不做旋转处理，正常参数
				m_cropHeight = final_height;
				TALLog.debug("[CloudVideoCapture] Crop size:" + final_width+"x"+final_height+" crop:"+m_bCrop);
			}
		}
		// final_width 是实际输出的宽度
		mCaptureWidth = pre_size.width;
		mCaptureHeight = pre_size.height;
		TALLog.debug("[CloudVideoCapture] Supported preview size fixed: "+ mCaptureWidth+"x"+mCaptureHeight);
	}


	//=============================end ===========================================================

	public native int onCaptureSize(int width, int height,int rotate,boolean isFlip);
	public native void onSetPreviewSize(int videow, int videoh, final int width,
								 final int height, int format,int facing,boolean isCrop);

	public native void onFrameAvailable(Camera c);

	@Override
	public native void onPreviewFrame(byte[] frame,Camera camera);

	@Override
	public native  void onError(int e, Camera camera);

	/**
	 * One specific device model gets a dedicated camera-permission check. All other devices use
	 * the generic runtime permission check.
	 */
	private boolean checkPermission() {
		if (BuildInfo.getDeviceModel().equals("vivo X9i")) {
			return PermissionCheckUtils.checkVivoCameraPermission();
		}
		return com.garrora.mediasdk.permissioneverywhere.PermissionCheckUtils.checkPermission(Manifest.permission.CAMERA);
	}

	/**
	 * Writes preview frames as PNG files to external storage, cycling through four file names with
	 * indexes 0 to 3. The NV21 data is read at the output size.
	 */
	public void toPng(byte[] previewdata, Camera camera){
		int frameWidth = mOutputWidth;
		int frameHeight = mOutputHeight;
		Log.d(TAG, " camera picture size =  " + frameWidth + "X" + frameHeight);
        YuvImage image = new YuvImage(previewdata, ImageFormat.NV21,frameWidth,frameHeight,null);  
        ByteArrayOutputStream stream = new ByteArrayOutputStream();  
        image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 100, stream);  
        byte[] rawImage = stream.toByteArray(); 
        Bitmap bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        FileOutputStream out = null;
        try {
			out = new FileOutputStream(Environment.getExternalStorageDirectory()+"/"+"png"+i+"imagename.png");
			i ++;
			if(i > 3) i = 0;
	        bmp.compress(Bitmap.CompressFormat.PNG,100, out); 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try{
				if(out != null)out.close();
			}catch(IOException ie){
				ie.printStackTrace();
			}
		}
	}
	/**
	 * Preview callback that handles frames delivered through callback buffers.
	 */
	class CameraDataCallback implements Camera.PreviewCallback {
		/**
		 * Set by the camera thread during CAM_SET_ROTATE. It is atomic because the preview
		 * callback reads it from another thread.
		 */
		public AtomicBoolean rotationSetting = new AtomicBoolean(false);
		public byte[] rBuffer = null;

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (data == null) {
				TALLog.error("[CloudVideoCapture] camera output null");
				return;
			}
			try
			{
				byte[] datatmp = data;
				// Returning the buffer at once keeps it in the camera's buffer queue, so preview
				// keeps running while the frame is dropped.
				if(rotationSetting.get()){
					camera.addCallbackBuffer(datatmp);
					return;
				}
				Camera.getCameraInfo(m_cameraIndex, m_camInfo);
				int width = camera.getParameters().getPreviewSize().width;
				int height = camera.getParameters().getPreviewSize().height;
				//不用旋转和crop
				if (m_actualRotate == 0 && !m_bCrop) {
					if(m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
						NV21_mirror(datatmp, width, height);
					}
				} else if (m_actualRotate == 90 || m_actualRotate == 270) {
					// At 90 or 270 degrees the destination size is passed as height, width,
					// because mOutputWidth and mOutputHeight were already swapped.
					pictureRotationCrop(datatmp, width, height, mOutputHeight, mOutputWidth, 0, m_actualRotate, m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
				} else {
					pictureRotationCrop(datatmp, width, height, mOutputWidth, mOutputHeight, 0, m_actualRotate, m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
				}

				// Passes the same array that datatmp refers to.
				CloudVideoCapture.this.onPreviewFrame(data, camera);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/*
			rotate an NV21 image by the given angle, y and uv planes are moved in a single loop
			src: 原始图片数据
			dest: 处理后图片数据
			width: 宽
			height: 高
			rotate: 旋转的角度
		*/
		public void rotateNV21(byte[] input, byte[] output, int width, int height, int rotation) {
			if (rotation == 0) {
				System.arraycopy(input, 0, output, 0, input.length);
				return;
			}

			// Any angle that is not 0, 90, 180 or 270 is rejected.
			if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
				throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
			}
			final int pixelLength = width * height;

			boolean swap = (rotation % 180 != 0);
			// flipX is true for 90 and 180, and flipY is true for 180 and 270. At 90 degrees with
			// a 4x2 input, pixel (0,0) maps to an output width of 2, so iOut = 2 - 0 - 1 = 1 and
			// the pixel lands at Y index 1.
			boolean flipX = (rotation % 270 != 0);
			boolean flipY = (rotation >= 180);

			for (int j = 0; j < height; j++) {
				for (int i = 0; i < width; i++) {
					//原始图片的y数据
					int yIn =          j * width  +  i;
					//原始图片的uv数据pos，注意这里是成对的
					int uIn = pixelLength + width * (j >> 1) + (i & ~1);
					int vIn = uIn + 1;

					//目标图片的宽高
					int wOut = swap  ? height : width;
					int hOut = swap  ? width  : height;
					//目标图片的xy
					int iSwapped = swap  ? j : i;
					int jSwapped = swap  ? i : j;
					int iOut = flipX ? wOut - iSwapped - 1 : iSwapped;
					int jOut = flipY ? hOut - jSwapped - 1 : jSwapped;
					//目标图片的yuv
					int yOut =          jOut * wOut  +  iOut;
					// Each chroma pair is written once for every pixel of its 2x2 block, and every
					// write copies the same source pair.
					int uOut = pixelLength  + wOut * (jOut >> 1) + (iOut & ~1);
					int vOut = uOut + 1;

					output[yOut] = (byte) (0xff & input[yIn]);
					output[uOut] = (byte) (0xff & input[uIn]);
					output[vOut] = (byte) (0xff & input[vIn]);
				}
			}
		}
	}
	/**
	 * Luma rows are reversed in place. Then each of the h/2 chroma rows is reversed byte by byte
	 * from its start to two bytes before its end, so the last byte of each chroma row stays where
	 * it is.
	 */
	public void NV21_mirror(byte[] yuv_temp,int w,int h)
	{
	    int i;
	    int a,b;
	    byte temp;
	 
	    //mirror y
	    for(i=0;i<h;i++)
	    {
	        a=i*w;  b=(i+1)*w-1;
	        while(a<b)
	        {
	            temp=yuv_temp[a];        //交换t
	            yuv_temp[a]=yuv_temp[b];
	            yuv_temp[b]=temp;
	            a++; b--;
	        }
	    }
	 
	    //mirror u 和 v交错扫描
	    int uindex=w*h;
	    int height2=h/2;
	    for(i=0;i<height2;i++)
	    {
	        a=i*w;  b=a+w-2;
	        while(a<b)
	        {
	            temp=yuv_temp[uindex+a];        //交换t
	            yuv_temp[uindex+a]=yuv_temp[uindex+b];
	            yuv_temp[uindex+b]=temp;

	            a++; 
	            b--;
	        }
	    }
	}
	public void addCallbackBuffer(byte[] bytes)
	{
		try
		{
			// If the reflective lookup failed, mAcb is null. The invoke then throws, and the error
			// is only logged.
			mAcb.invoke(mCamera, new Object[] { bytes });
		}
		catch (Exception e)
		{
			TALLog.error("[CloudVideoCapture] invoking addCallbackBuffer failed: " + e.toString());
		}
	}
	private void clearPreviewCallbackWithBuffer()
	{
		try
		{
			// Passing null through setPreviewCallbackWithBuffer detaches the buffered callback.
			mPCWB.invoke(mCamera, new Object[] { null });
		}
		catch (Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}
	private void setPreviewCallbackWithBuffer()
	{
		try
		{
			mPCWB.invoke(mCamera, mCameraDataCallback);
		}
		catch (Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Resolves the method by name once, in the constructor. On failure, mAcb stays null.
	 */
	private void initForACB()
	{
		try
		{
			Class camClass = Class.forName("android.hardware.Camera");
			mAcb = camClass.getMethod("addCallbackBuffer", new Class[] { byte[].class });
		}
		catch (Exception e)
		{
			Log.e(TAG, "Problem setting up for addCallbackBuffer: " + e.toString());
		}
	}
	/**
	 * Same lookup as for mAcb. On failure, mPCWB stays null, and the callback set and clear calls
	 * above only log the resulting exception.
	 */
	private void initForPCWB()
	{
		try
		{
			Class camClass = Class.forName("android.hardware.Camera");
			mPCWB = camClass.getMethod("setPreviewCallbackWithBuffer", new Class[] { Camera.PreviewCallback.class });
		}
		catch (Exception e)
		{
			Log.e(TAG, "Problem setting up for setPreviewCallbackWithBuffer: " + e.toString());
		}
	}
	//======================CallBackBuffer end==========================================
}
