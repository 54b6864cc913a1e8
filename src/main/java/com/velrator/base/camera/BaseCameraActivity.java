/*
 * Hosts a camera screen. It lays out a full-screen fragment container and asks for the camera
 * permission. Only inside the grant callback does it add a camera fragment and initialise platform
 * info. Platform info is also initialised again on every resume.
 */
package com.velrator.base.camera;

import android.Manifest;
import android.os.Bundle;

import app.base.BaseActivity2;
import ce.camera.CameraFragment;
import app.info.PlatformInfo;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Base camera page
 */
public class BaseCameraActivity extends BaseActivity2 {

    @Override
    public void setupUi() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_full_screen_fragment);
        setFragmentContainer(ViewIds.full_screen_fragment_container);

        // The camera fragment is added only from the onGranted callback, so the container holds no
        // camera fragment until that callback runs.
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(this);
        builder.addPermission(Manifest.permission.CAMERA);
        builder.setListener(new ToastPermissionListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                onPermissionGranted();
                PlatformInfo.init(BaseCameraActivity.this);
            }
        });

        builder.request();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlatformInfo.init(this);
    }

    /**
     * Uses the container set up by setFragmentContainer in onCreate, and builds a new camera
     * fragment on every call.
     */
    public void onPermissionGranted() {
        CameraFragment cameraFragment = new CameraFragment();
        container.addFragment(cameraFragment);
    }

}
