/*
 * Drives a file upload request from a web page. showFileChooser stores the page's callbacks and
 * picks a camera, recorder or content picker from the first accepted MIME type and the capture
 * mode, then starts it through launchIntent. onActivityResult later turns the returned data into
 * URIs, answers whichever callbacks are set and clears them. A new request is accepted only while
 * both callbacks are null, so each launch has to end in onActivityResult for the next one to open.
 * A camera photo is written to the path kept in the static cameraImagePath, which onActivityResult
 * reads when the camera hands back no intent.
 */
package ce.filechooser;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.res2.StringRes2;
import app.info.AppInfo;
import app.info.FileUtils;
import app.toast.ToastUtil;
import app.base.BaseFragment;

import com.velrator.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;

public class FileChooser {
    // Set when the generic chooser is launched because the requested activity was not found
    public boolean captureFallback;
    /**
     * Single-URI callback, which receives the first result or null; while it or the array callback
     * is set, new requests are ignored.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI callback; onActivityResult gives it every result, or an empty array rather than
     * null.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;
    public BaseFragment host;

    public FileChooser(BaseFragment host) {
        this.host = host;
    }

    public final Intent createVideoCaptureIntent() {
        return new Intent("android.media.action.VIDEO_CAPTURE");
    }

    public final Intent createContentIntent(String mimetype, boolean multiple) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        // The multiple-selection extra is only added from API 18, so on older versions the
        // multiple flag has no effect here.
        if (Build.VERSION.SDK_INT >= 18) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", multiple);
        }
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(mimetype);
        return intent;
    }

    public final Intent createFileChooserIntent(boolean multiple) {
        Intent openableIntent = new Intent("android.intent.action.GET_CONTENT");
        openableIntent.addCategory("android.intent.category.OPENABLE");
        if (Build.VERSION.SDK_INT >= 18) {
            openableIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", multiple);
        }
        openableIntent.setType("*/*");
        Intent chooserIntent = createChooserIntent(createImageCaptureIntent(), createVideoCaptureIntent(), createAudioCaptureIntent());
        chooserIntent.putExtra("android.intent.extra.INTENT", openableIntent);
        return chooserIntent;
    }

    public final Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent("android.intent.action.CHOOSER");
        // Initial intents are shown beside the targets of EXTRA_INTENT, which callers add
        // afterwards. Reading the title needs the host fragment to have resources, so it must be
        // attached.
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        chooser.putExtra("android.intent.extra.TITLE", this.host.getResources().getString(StringRes2.text_select));
        return chooser;
    }

    public void onActivityResult(int resultCode, Intent intent) {
        ArrayList<Uri> results = new ArrayList<>();
        // A cancel from the fallback chooser clears the flag, answers both callbacks with an
        // empty result and clears them.
        if (resultCode == 0 && this.captureFallback) {
            this.captureFallback = false;
            if (this.uploadCallback != null) {
                this.uploadCallback.onReceiveValue(null);
            }
            if (this.uploadCallbackArray != null) {
                this.uploadCallbackArray.onReceiveValue(new Uri[0]);
            }
            this.uploadCallback = null;
            this.uploadCallbackArray = null;
            return;
        }
        // RESULT_OK (-1) with a single data URI is taken first; otherwise ClipData is read, which
        // holds the items when several were chosen.
        if (!(intent == null || resultCode != -1 || intent.getData() == null)) {
            results.add(intent.getData());
        } else if (!(intent == null || resultCode != -1 || intent.getClipData() == null)) {
            ClipData data = intent.getClipData();
            for (int i = 0; i < data.getItemCount(); i++) {
                results.add(data.getItemAt(i).getUri());
            }
        }
        // A camera capture returns no intent because the photo went to the EXTRA_OUTPUT path, so
        // the file in cameraImagePath is used if it exists, and the media scanner is told about
        // it.
        if (results.size() == 0 && intent == null && resultCode == -1) {
            if (TextUtils.isEmpty(cameraImagePath)) {
                return;
            }
            File imageFile = new File(cameraImagePath);
            if (imageFile.exists()) {
                results.add(Uri.fromFile(imageFile));
                this.host.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", results.get(0)));
            }
        }
        // Example: three picked files give uploadCallback the first URI and uploadCallbackArray
        // all three; a plain cancel gives null and an empty array.
        if (this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(results.size() == 0 ? null : results.get(0));
        }
        if (this.uploadCallbackArray != null) {
            this.uploadCallbackArray.onReceiveValue(results.size() == 0 ? new Uri[0] : (Uri[]) results.toArray(new Uri[results.size()]));
        }
        // Clearing both callbacks lets showFileChooser accept the next request.
        this.captureFallback = false;
        this.uploadCallback = null;
        this.uploadCallbackArray = null;
    }

    public final void launchIntent(Intent intent) {
        try {
            // Every launch here uses request code 7, so the host must pass that code's result to
            // onActivityResult.
            this.host.startActivityForResult(intent, 7);
        } catch (ActivityNotFoundException e) {
            try {
                // The flag is set before launching, so a cancel from this fallback takes the early
                // branch in onActivityResult; the fallback is single-select whatever the page
                // asked for.
                this.captureFallback = true;
                this.host.startActivityForResult(createFileChooserIntent(false), 7);
            } catch (ActivityNotFoundException e2) {
                // When even the generic chooser has no handler, a toast is shown.
                ToastUtil.show(StringRes2.text_disable_upload_file);
            }
        }
    }

    public void showFileChooser(final ValueCallback<Uri> callback, final ValueCallback<Uri[]> callbackArray, String acceptsOriginal, final String capture, final boolean allowMultiple) {
        // A call made while a request is pending is ignored, and the earlier callbacks stay in
        // place.
        if (this.uploadCallback == null && this.uploadCallbackArray == null) {
            this.uploadCallback = callback;
            this.uploadCallbackArray = callbackArray;
            String captureParam = "";
            // A null accept string becomes an empty one, giving a single empty MIME type that
            // matches no case and opens the generic chooser. Only the first ;-separated entry
            // decides the MIME type.
            String[] accepts = (acceptsOriginal == null ? "" : acceptsOriginal).split(";");
            String mimeType = accepts[0];
            if (capture != null) {
                captureParam = capture;
            }
            String captureMode;
            if (captureParam.length() > 0) {
                captureMode = captureParam;
            } else {
                captureMode = "filesystem";
            }
            // An explicit "filesystem" capture may be overridden by a "capture=" entry in the accept types
            if (captureParam.equals("filesystem")) {
                for (String accept : accepts) {
                    String[] split = accept.split("=");
                    if (split.length == 2 && "capture".equals(split[0])) {
                        captureMode = split[1];
                    }
                }
            }
            cameraImagePath = null;
            // Keeps this initial value when none of the three types match, which sends control to
            // the generic chooser branch.
            char mimeKind = 65535;
            // Each hash case is confirmed with equals, so a different string with the same hash
            // keeps the default.
            switch (mimeType.hashCode()) {
                case -661257167:
                    if (mimeType.equals("audio/*")) {
                        mimeKind = 2;
                        break;
                    }
                    break;
                case 452781974:
                    if (mimeType.equals("video/*")) {
                        mimeKind = 1;
                        break;
                    }
                    break;
                case 1911932022:
                    if (mimeType.equals("image/*")) {
                        mimeKind = 0;
                        break;
                    }
                    break;
            }
            if (mimeKind == 0) {
                // Camera mode opens the camera alone, but only after CAMERA permission is granted.
                // request returns at once, and the launch happens later in the listener.
                if (captureMode.equals("camera")) {
                    PermissionRequestBuilder manager = new PermissionRequestBuilder();
                    manager.setActivity(this.host.getActivity());
                    manager.addPermission("android.permission.CAMERA");
                    manager.setListener(new ToastPermissionListener() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            FileChooser.this.launchIntent(FileChooser.this.createImageCaptureIntent());
                        }

                        @Override
                        public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                            super.onDenied(deniedPermissions);
                            // Answered as a cancel, so the page hears no file and the next input opens.
                            FileChooser.this.onActivityResult(0, null);
                        }
                    });
                    manager.request();
                    return;
                }
                // Other image modes also ask for CAMERA and then offer the camera beside an image
                // picker that honours allowMultiple.
                PermissionRequestBuilder manager2 = new PermissionRequestBuilder();
                manager2.setActivity(this.host.getActivity());
                manager2.addPermission("android.permission.CAMERA");
                manager2.setListener(new ToastPermissionListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        Intent cameraIntent = FileChooser.this.createImageCaptureIntent();
                        Intent chooserIntent = FileChooser.this.createChooserIntent(cameraIntent);
                        chooserIntent.putExtra("android.intent.extra.INTENT", FileChooser.this.createContentIntent("image/*", allowMultiple));
                        FileChooser.this.launchIntent(chooserIntent);
                    }

                    @Override
                    public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                        super.onDenied(deniedPermissions);
                        FileChooser.this.onActivityResult(0, null);
                    }
                });
                manager2.request();
            } else if (mimeKind == 1) {
                // Video capture is launched without any permission request; camcorder mode opens
                // it alone, and other modes offer it beside a video picker.
                if (captureMode.equals("camcorder")) {
                    launchIntent(createVideoCaptureIntent());
                    return;
                }
                Intent camIntent = createVideoCaptureIntent();
                Intent chooserIntent = createChooserIntent(camIntent);
                chooserIntent.putExtra("android.intent.extra.INTENT", createContentIntent("video/*", allowMultiple));
                launchIntent(chooserIntent);
            } else if (mimeKind != 2) {
                launchIntent(createFileChooserIntent(allowMultiple));
            } else if (captureMode.equals("microphone")) {
                launchIntent(createAudioCaptureIntent());
            } else {
                Intent chooserIntent2 = createChooserIntent(createAudioCaptureIntent());
                chooserIntent2.putExtra("android.intent.extra.INTENT", createContentIntent("audio/*", allowMultiple));
                launchIntent(chooserIntent2);
            }
        }
    }

    /**
     * Static, so it is shared by every FileChooser instance. Each image capture intent overwrites
     * it, and showFileChooser clears it before choosing.
     */
    public static String cameraImagePath;

    public final Intent createAudioCaptureIntent() {
        return new Intent("android.provider.MediaStore.RECORD_SOUND");
    }

    public final Intent createImageCaptureIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Photos go under DCIM/browser-photos on the external root, and mkdirs creates those
        // folders when they are missing.
        File externalFileDir = new File(FileUtils.getExternalRoot() + "/DCIM");
        File mediaStorageDir = new File(externalFileDir.getAbsolutePath() + File.separator + "browser-photos");
        mediaStorageDir.mkdirs();
        // The current time in milliseconds names the file, so each call produces a fresh path.
        String fileName = mediaStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraImagePath = fileName;
        Uri uri;
        // From API 24 a file URI may not be handed to another app, so a FileProvider content URI
        // is built with the authority taken from AppInfo. Older versions pass the file URI
        // directly.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(BaseApplication.getCtx(), AppInfo.getTag().getTag(), new File(fileName));
        } else {
            uri = Uri.fromFile(new File(fileName));
        }
        // "output" is the extra key a camera app reads to learn where to save the full-size photo.
        intent.putExtra("output", uri);
        return intent;
    }
}
