/*
 * Starts the student app on top of the parent class's setup. In the main process it sets up image
 * loading, routing, each feature module's own start-up hook, messaging, location logging, the
 * remote service, the upgrade dialog and the web-page hooks. Every process installs the crash
 * handler and sets up Bugly patching and usage statistics. The nested classes are the callbacks
 * handed to those libraries. attachBaseContext installs Tinker before onCreate runs, and
 * checkFirst is called from the parent's config. The remote service starts at once only when no
 * privacy agreement is pending; otherwise doAfterAgreePrivacy starts it later.
 */
package com.velrator.livestudent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.velrator.livestudent.logic.LogicApplication;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

import app.account.RemoteServiceManager;
import app.location.UblLogStore;
import app.location.UblManager;
import app.mqtt.LogoutReceiver;
import app.mqtt.MqttManager;
import crash.CrashHandler;
import app.upgrade.UpgradeDialog;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.info.AppHolder;
import app.info.VersionConfig;
import app.js.Actions;
import util.log.Logger;
import app.patch.PatchManager;
import app.patch.PatchReporter;
import app.privacy.PrivacyManager;
import ce.router.ModuleRouter;
import app.upgrade.UpgradeChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MainApplication extends LogicApplication {

	public static final String TAG = "MainApplication";

	/**
	 * Logs each routing stage of a module load with the target URI. Found and arrival are logged
	 * as info, interrupt and loss as warnings.
	 */
	public static final class ModuleLoadCallback implements NavigationCallback {

		@Override
		public void onArrival(Postcard postcard) {
			Object uri;
			StringBuilder sb = new StringBuilder();
			sb.append("onArrival ");
			Object target = "";
			// A null postcard or null URI leaves the target as an empty string instead of
			// throwing, so the log line holds only the stage name.
			if (!(postcard == null || (uri = postcard.getUri()) == null)) {
				target = uri;
			}
			sb.append(target);
			Logger.info(TAG, sb.toString());
		}

		@Override
		public void onFound(Postcard postcard) {
			Object uri;
			StringBuilder sb = new StringBuilder();
			sb.append("onFound ");
			Object target = "";
			if (!(postcard == null || (uri = postcard.getUri()) == null)) {
				target = uri;
			}
			sb.append(target);
			Logger.info(TAG, sb.toString());
		}

		@Override
		public void onInterrupt(Postcard postcard) {
			Object uri;
			StringBuilder sb = new StringBuilder();
			sb.append("onInterrupt ");
			Object target = "";
			if (!(postcard == null || (uri = postcard.getUri()) == null)) {
				target = uri;
			}
			sb.append(target);
			Logger.warn(TAG, sb.toString());
		}

		@Override
		public void onLost(Postcard postcard) {
			Object uri;
			StringBuilder sb = new StringBuilder();
			sb.append("onLost ");
			Object target = "";
			if (!(postcard == null || (uri = postcard.getUri()) == null)) {
				target = uri;
			}
			sb.append(target);
			Logger.warn(TAG, sb.toString());
		}
	}

	/**
	 * Tells the script bridge which activity and theme to use for web pages, and which activity is
	 * home. The home activity is looked up through the module router by its path.
	 */
	public static final class WebActivityProvider implements Actions.Provider {

		@Override
		public Class<?> getWebActivity() {
			return LogicHtmlActivity.class;
		}

		@Override
		public int getThemeId() {
			return R.style.HtmlActivityTheme;
		}

		@Override
		public Class<?> getHomeActivity() {
			return ModuleRouter.instance.getDestination("/mod_home/main");
		}
	}

	/**
	 * Handles the script event asking to go back to home.
	 */
	public static final class PopToHomeHandler extends Lambda implements Function2 {

		public static final PopToHomeHandler INSTANCE = new PopToHomeHandler();

		public PopToHomeHandler() {
			// Arity 2 matches the observer and value that invoke receives.
			super(2);
		}

		@Override
		public Object invoke(Object observer, Object value) {
			// Casts the generic arguments and delegates; a null value would throw while unboxing
			// the Boolean.
			invoke((EventObserver<Boolean>) (EventObserver) observer, ((Boolean) value).booleanValue());
			return Unit.INSTANCE;
		}

		/**
		 * The Boolean is ignored, so any post to the event, true or false, navigates to the home
		 * route.
		 */
		public final void invoke(EventObserver<Boolean> eventObserver, boolean popToHome) {
			ModuleRouter.instance.navigate("/mod_home/main");
		}
	}

	/**
	 * Hook returned under a fixed tag string; handleIntent is empty, so intents passed to it are
	 * left untouched.
	 */
	public static final class AdaptationHandler implements AppHolder.NavigationHook {

		@Override
		public String getTag() {
			return "com.velrator.livestudent.contentprovider";
		}

		@Override
		public void handleIntent(Activity activity, Intent intent) {
		}
	}

	/**
	 * Bugly patch listener. Apply results clear PatchManager's patching flag and report code 300;
	 * download results report code 200. Each report carries 0 for success or a negative code for
	 * failure, and progress, receipt and rollback are ignored.
	 */
	public static final class BetaPatchCallback implements BetaPatchListener {

		@Override
		public void onApplyFailure(String msg) {
			// The flag is cleared on failure as well as on success, so PatchManager is not left
			// marked as patching after a failed apply.
			PatchManager.getInstance().setPatching(false);
			PatchReporter.report(300, -6, "补丁安装失败");
		}

		@Override
		public void onApplySuccess(String msg) {
			PatchManager.getInstance().setPatching(false);
			PatchReporter.report(300, 0, "补丁安装成功");
		}

		@Override
		public void onDownloadFailure(String msg) {
			PatchReporter.report(200, -4, "补丁下载失败");
		}

		@Override
		public void onDownloadReceived(long savedLength, long totalLength) {
		}

		@Override
		public void onDownloadSuccess(String msg) {
			PatchReporter.report(200, 0, "补丁下载成功");
		}

		@Override
		public void onPatchReceived(String patchFile) {
		}

		@Override
		public void onPatchRollback() {
		}
	}

	public static final class MainApplicationCompanion {

		private MainApplicationCompanion() {
		}
	}

	public static final MainApplicationCompanion Companion = new MainApplicationCompanion();

	/**
	 * Turns on hotfix with automatic patch download and apply, and attaches the listener. Bugly is
	 * then initialised with the build channel. Debug builds mark the device as a development
	 * device, and the upload-process flag is true only in the main process.
	 */
	private final void initBugly() {
		Beta.enableHotfix = true;
		Beta.canAutoDownloadPatch = true;
		Beta.canAutoPatch = true;
		Beta.betaPatchListener = new BetaPatchCallback();
		Bugly.setIsDevelopmentDevice(this, Logger.isDebug());
		BuglyStrategy buglyStrategy = new BuglyStrategy();
		buglyStrategy.setAppChannel(VersionConfig.getChannel());
		buglyStrategy.setUploadProcess(isMainProcess());
		Bugly.init(this, "YOUR_BUGLY_APP_ID", Logger.isDebug(), buglyStrategy);
	}

	/**
	 * Subscribes the go-home handler to the script event and registers the web activity provider
	 * with the script bridge.
	 */
	private final void initJs() {
		LiveEventHub.instance.getEvent("js_evt_pop_to_home", Boolean.class).observe(PopToHomeHandler.INSTANCE);
		Actions.INSTANCE.registerWebActivityProvider(new WebActivityProvider());
	}

	private final void initModules() {
		// Splits the fixed comma list into module names. The length check skips empty pieces, such
		// as the one a trailing or doubled comma would give.
		Iterable<String> modules = StringsKt.split("mod_login,mod_home,mod_renrador,mod_tst,mod_class,mod_profile,mod_course", new String[]{","}, false, 0);
		for (String module : modules) {
			if (module.length() > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append("/");
				sb.append(module);
				sb.append("/application");
				String path = sb.toString();
				StringBuilder logBuilder = new StringBuilder();
				logBuilder.append("load mod app :  ");
				logBuilder.append(path);
				// Each module is opened by navigating to its path, e.g. mod_home gives
				// /mod_home/application. This relies on initRouter having run first in onCreate.
				ARouter.getInstance().build(path).navigation(this, new ModuleLoadCallback());
			}
		}
	}

	/**
	 * Route tables are registered before ARouter.init, and onCreate calls this before initModules.
	 */
	private final void initRouter() {
		RouteTable.register();
		ARouter.init(this);
	}

	private final void initService() {
		RemoteServiceManager.getInstance(sCtx).startRemoteService();
	}

	private final void initStat() {
		StatService.setDebugOn(false);
		StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
		// Statistics are marked authorised only when no privacy agreement is pending.
		StatService.setAuthorizedState(this, !PrivacyManager.INSTANCE.needsAgreement());
		StatService.setAppChannel(this, VersionConfig.getChannel(), true);
		StatService.autoTrace(this, true, false);
	}

	@Override
	public void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Tinker is installed here, right after the base context is attached and before onCreate.
		Beta.installTinker();
	}

	@Override
	public void checkFirst() {
		// Runs the parent hook, then prepares PatchManager and checks for a patch; the parent
		// calls this only in the main process.
		super.checkFirst();
		PatchManager.getInstance().prepare();
		PatchManager.getInstance().checkPatch();
	}

	/**
	 * Called once the user accepts the privacy terms, to start the remote service that onCreate
	 * skipped while agreement was needed.
	 */
	public final void doAfterAgreePrivacy() {
		initService();
	}

	@Override
	public AppHolder.NavigationHook getAndroidVersionAdaptationHandler() {
		return new AdaptationHandler();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Setup inside this block is skipped in other processes; the crash handler, Bugly and
		// statistics after it run in every process.
		if (isMainProcess()) {
			Logger.info(TAG, "进入程序，初始化");
			// The images of the app's views (Fresco's): on plain Java buffers, as its native code is not loaded here.
			Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
					.experiment().setNativeCodeDisabled(true).build(), null, false);
			initRouter();
			initModules();
			MqttManager.init();
			// Resolves the login screen's class through the module router so LogoutReceiver can
			// open it.
			LogoutReceiver.loginClass = ModuleRouter.instance.getDestination("/mod_login/main");
			UblManager.getInstance().setListener(new UblLogStore());
			if (!PrivacyManager.INSTANCE.needsAgreement()) {
				initService();
			}
			UpgradeChecker.setDialogClass(UpgradeDialog.class);
			initJs();
		}
		CrashHandler.INSTANCE.install();
		initBugly();
		initStat();
	}
}
