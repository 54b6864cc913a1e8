/*
 * start works from any Context. The activity shows nothing and finishes in onCreate, whether or
 * not a path was given.
 */
package com.velrator.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer and closes; from Android N on the file goes out
 * through the app's FileContentProvider.
 */
public class InstallActivity extends Activity {
    public static final String EXTRA_PATH = "apk_path";

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, InstallActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path != null) {
            File file = new File(path);
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.velrator.livestudent.contentprovider", file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        // Reached on every path, including a missing extra, where nothing is launched.
        finish();
    }
}
