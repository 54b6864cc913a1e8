package com.gallery.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The gallery's cropper. The intent's data is the picture (a file uri), extras aspect_x/aspect_y
 * (the crop's ratio), outputX/outputY (its size, else the largest crop of that ratio),
 * MediaStore.EXTRA_OUTPUT (where it is written) and outputFormat (JPEG or PNG). The page shows the
 * centred crop; "使用" writes it and answers RESULT_OK with the output uri as data, "取消" answers
 * RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private Bitmap cropped;
    private Uri output;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getData();
        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if ("PNG".equals(intent.getStringExtra("outputFormat"))) {
            format = Bitmap.CompressFormat.PNG;
        }
        if (source != null && source.getPath() != null) {
            // aspect_x and aspect_y take precedence; aspectX and aspectY are read only when those
            // are absent. 0 means no ratio was given.
            cropped = crop(source.getPath(), intent.getIntExtra("aspect_x", intent.getIntExtra("aspectX", 0)),
                    intent.getIntExtra("aspect_y", intent.getIntExtra("aspectY", 0)),
                    intent.getIntExtra("outputX", 0), intent.getIntExtra("outputY", 0));
        }
        // An unreadable picture or a missing output uri ends at once with RESULT_CANCELED, before
        // any view is built.
        if (cropped == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.BLACK);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(cropped);
        page.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("取消", v -> {
            setResult(RESULT_CANCELED);
            finish();
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button("使用", v -> save()), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        page.addView(bar);
        setContentView(page);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        button.setOnClickListener(listener);
        return button;
    }

    private void save() {
        // output must be a file uri, because its path is written directly.
        if (write(cropped, new File(output.getPath()), format)) {
            setResult(RESULT_OK, new Intent().setData(output));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The centred crop of the picture at path with the ratio aspectX:aspectY (the whole picture when
     * either is 0), scaled to outputX x outputY when both are given; null when it can't be read.
     */
    public static Bitmap crop(String path, int aspectX, int aspectY, int outputX, int outputY) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // With no ratio, the output size sets it. Without an output size, the picture's own ratio
        // is used and the whole picture is kept.
        if (aspectX <= 0 || aspectY <= 0) {
            if (outputX > 0 && outputY > 0) {
                aspectX = outputX;
                aspectY = outputY;
            } else {
                aspectX = width;
                aspectY = height;
            }
        }
        int cropWidth = width;
        // The long cast keeps width * aspectY from overflowing. Example: a 4000x3000 picture at
        // 1:1 gives cropHeight 4000 > 3000, so the crop is 3000x3000 at x 500.
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        // Scaling is skipped when the crop already has the output size. The result stretches when
        // outputX:outputY differs from the ratio.
        if (outputX > 0 && outputY > 0 && (outputX != cropWidth || outputY != cropHeight)) {
            result = Bitmap.createScaledBitmap(result, outputX, outputY, true);
        }
        return result;
    }

    /** Writes the bitmap to the file (its directory made); false when it can't. */
    public static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        // If the directory can't be made, FileOutputStream throws FileNotFoundException, an
        // IOException, and this returns false.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG; lossless PNG ignores it.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
