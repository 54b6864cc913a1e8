/*
 * Reads the pictures once in onCreate, builds the page in code (a top bar, a three-column grid and
 * an overlay container for the preview fragment), then keeps the choice in selected, which the
 * grid badges, the count button and the preview all read. Each change to selected is followed by
 * notifyDataSetChanged and showCount so the three stay in step. deliver is the only path that
 * answers RESULT_OK, with either a single CropItem or the list of chosen MediaData under the same
 * key.
 */
package com.gallery.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ImageLoader;
import app.media.CropItem;
import app.media.MediaData;
import app.media2.ImageCache;
import app.picker3.PickerOptions;

import com.gallery.crop.CropImageActivity;

import gallery.preview.MediaPreviewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The gallery (ImageLoadBuilder.openGallery, request 444): a grid of the device's pictures (the
 * media store's images, and the picture files of DCIM and Pictures), newest first. The options
 * come under "com.velrator.qingqingbase.Configuration". Single choice: a tap answers at once with
 * a CropItem under "444" (cropped to the crop size into the output path when a crop is asked
 * for). Multiple choice: taps select up to getOutputType() pictures and "完成" answers the list of
 * MediaData under "444".
 */
public class MediaActivity extends FragmentActivity {
    /**
     * CameraSpringboardActivity reads its options under this same key.
     */
    public static final String KEY_OPTIONS = "com.velrator.qingqingbase.Configuration";
    public static final int REQUEST = 444;

    private PickerOptions options;
    /**
     * Filled once before the grid exists and never reloaded, so pictures added while the page is
     * open are not shown.
     */
    private final List<MediaData> media = new ArrayList<>();
    /**
     * Kept in tap order; a picture's index here plus one is the number shown on its cell.
     */
    private final ArrayList<MediaData> selected = new ArrayList<>();
    private ImageLoader loader;
    private TextView done;
    private TextView preview;
    private RecyclerView grid;
    private FrameLayout pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        options = extras == null ? null : extras.getParcelable(KEY_OPTIONS);
        // Missing options fall back to the defaults of a new PickerOptions.
        if (options == null) {
            options = new PickerOptions();
        }
        loader = options.getEngine();
        if (loader == null) {
            // An empty anonymous ImageLoader stands in when the options carry no engine, so the
            // grid can call displayImage on it either way.
            loader = new ImageLoader() {
            };
        }
        media.addAll(loadPictures());

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = text(options.getLabel() != null ? options.getLabel() : "图片");
        title.setGravity(Gravity.CENTER);
        done = text("");
        // Passes the live selection; deliver copies it into a new list before putting it in the
        // result.
        done.setOnClickListener(v -> deliver(selected));
        bar.addView(cancel);
        preview = text("预览");
        preview.setOnClickListener(v -> showPreview());
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(preview);
        bar.addView(done);
        page.addView(bar);
        FrameLayout body = new FrameLayout(this);
        grid = new RecyclerView(this);
        // Three columns, matching the cell side of a third of the screen width set in Grid.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new Grid());
        body.addView(grid);
        pages = new FrameLayout(this);
        // The fragment transaction in showPreview finds its container by this id.
        pages.setId(View.generateViewId());
        // Added after the grid, so a preview fragment placed here covers it.
        body.addView(pages);
        page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(page);
        showCount();
    }

    private TextView text(String s) {
        TextView view = new TextView(this);
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    /** The pictures shown, in the grid's order. */
    public List<MediaData> getMedia() {
        return media;
    }

    public List<MediaData> getSelectedMedia() {
        return selected;
    }

    /** The most pictures a multiple choice takes. */
    private int limit() {
        // At least 1, so an output type of 0 or less still allows one picture.
        return Math.max(1, options.getOutputType());
    }

    private void showCount() {
        done.setVisibility(options.isMultiSelect() ? View.VISIBLE : View.GONE);
        // E.g. 2 chosen of a limit of 9 reads 完成(2/9); Locale.ROOT keeps the digits ASCII.
        done.setText(String.format(Locale.ROOT, "完成(%d/%d)", selected.size(), limit()));
        // Disabled while nothing is chosen; deliver also ignores an empty list.
        done.setEnabled(!selected.isEmpty());
        preview.setVisibility(options.isMultiSelect() && !selected.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The chosen pictures one by one (MediaPreviewFragment); its box takes a picture out or back in. */
    public void showPreview() {
        // No preview with nothing chosen, and none on top of one already in the container.
        if (selected.isEmpty() || getSupportFragmentManager().findFragmentById(pages.getId()) != null) {
            return;
        }
        MediaPreviewFragment fragment = MediaPreviewFragment.newInstance(options, 0);
        fragment.setSelectListener((checked, item) -> {
            // The contains check keeps a picture ticked again from appearing twice in the
            // selection.
            if (checked && !selected.contains(item)) {
                selected.add(item);
            } else if (!checked) {
                selected.remove(item);
            }
            grid.getAdapter().notifyDataSetChanged();
            showCount();
        });
        // On the back stack, so the back key closes the preview before it closes the gallery.
        getSupportFragmentManager().beginTransaction().add(pages.getId(), fragment).addToBackStack(null).commit();
    }

    /** A tap on the picture at position. */
    public void onPictureClick(int position) {
        MediaData item = media.get(position);
        // Single choice ends at the first tap, with a one-item list so deliver serves both modes.
        if (!options.isMultiSelect()) {
            ArrayList<MediaData> one = new ArrayList<>();
            one.add(item);
            deliver(one);
            return;
        }
        // A tap toggles; at the limit a tap on an unchosen picture does nothing, e.g. with 3 of 3
        // chosen a fourth picture stays unchosen.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() < limit()) {
            selected.add(item);
        }
        grid.getAdapter().notifyDataSetChanged();
        showCount();
    }

    private void deliver(List<MediaData> picked) {
        // Nothing is answered for an empty choice and the activity stays open.
        if (picked.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        String key = String.valueOf(REQUEST);
        if (!options.isMultiSelect()) {
            CropItem item = new CropItem();
            item.copyFrom(picked.get(0));
            // The crop is only attempted when enabled and both sizes are positive; a failed crop
            // leaves the crop path null while the picture is still delivered.
            if (options.cropEnabled && options.getCropWidth() > 0 && options.getCropHeight() > 0) {
                item.setCropPath(crop(item.getPath()));
            }
            data.putExtra(key, item);
        } else {
            // The extra takes an ArrayList, so the List is copied into one.
            data.putParcelableArrayListExtra(key, new ArrayList<>(picked));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The crop of the picture at path as the options ask, written to their output path; null when it fails. */
    private String crop(String path) {
        int width = options.getCropWidth();
        // As in CameraSpringboardActivity, the width doubles as both ratio and output size, and
        // cropSquare makes the height equal to it.
        int height = options.cropSquare ? width : options.getCropHeight();
        Bitmap bitmap = CropImageActivity.crop(path, width, height, width, height);
        // Without an output path the crop goes to a new cache file.
        File out = options.outputPath != null ? new File(options.outputPath) : cacheFile("crop_", path);
        if (bitmap == null || !CropImageActivity.write(bitmap, out, Bitmap.CompressFormat.JPEG)) {
            return null;
        }
        return out.getAbsolutePath();
    }

    private File cacheFile(String prefix, String path) {
        File dir = ImageCache.getCacheDir() != null ? ImageCache.getCacheDir() : getCacheDir();
        // The millisecond stamp keeps repeated crops of one picture apart: a.jpg becomes
        // crop_<millis>_a.jpg.
        return new File(dir, prefix + System.currentTimeMillis() + "_" + new File(path).getName());
    }

    /** The media store's images, then picture files of DCIM and Pictures it does not list; newest first. */
    private List<MediaData> loadPictures() {
        List<MediaData> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor skips the loop and leaves only the directory scan.
            while (cursor != null && cursor.moveToNext()) {
                MediaData item = new MediaData();
                item.setMediaId(cursor.getLong(0));
                item.setPath(cursor.getString(1));
                item.setName(cursor.getString(2));
                item.setSize(cursor.getLong(3));
                item.setMimeType(cursor.getString(4));
                item.setWidth(cursor.getInt(5));
                item.setHeight(cursor.getInt(6));
                // Rows without a path or whose file is gone are dropped; seen drops repeated paths
                // and later keeps the scanned files from repeating store rows.
                if (item.getPath() != null && new File(item.getPath()).isFile() && seen.add(item.getPath())) {
                    result.add(item);
                }
            }
        } catch (RuntimeException e) {
            // no media store on this device: the directories below are read
        }
        List<File> files = new ArrayList<>();
        for (String type : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            collect(Environment.getExternalStoragePublicDirectory(type), files);
        }
        // Only the scanned files are sorted here; they still follow every store row, so the list
        // is newest first within each part, not across both.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Matched against the store's DATA strings as written, so a file is skipped only when
            // both give the same path string.
            if (seen.add(file.getAbsolutePath())) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Bounds-only decode gives size and mime type without pixels; an unreadable file
                // gives -1 sizes and a null type.
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                MediaData item = new MediaData();
                item.setPath(file.getAbsolutePath());
                item.setName(file.getName());
                item.setSize(file.length());
                item.setMimeType(bounds.outMimeType);
                item.setWidth(bounds.outWidth);
                item.setHeight(bounds.outHeight);
                result.add(item);
            }
        }
        return result;
    }

    private static final List<String> PICTURE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");

    private static void collect(File dir, List<File> into) {
        // listFiles gives null for a missing or unreadable directory, which ends that branch.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, into);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                int dot = name.lastIndexOf('.');
                // The extension is taken after the last dot of the lower-cased name: "IMG.JPG"
                // passes as jpg, while ".png" (dot at 0) and names with no dot are skipped.
                if (dot > 0 && PICTURE_TYPES.contains(name.substring(dot + 1))) {
                    into.add(child);
                }
            }
        }
    }

    private class Grid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A third of the screen width, e.g. 1080 px gives 360 px cells.
            int side = getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(MediaActivity.this);
            cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            ImageView picture = new ImageView(MediaActivity.this);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Four pixels less than the cell, centred, leaves a 2 px gap on each side.
            cell.addView(picture, new FrameLayout.LayoutParams(side - 4, side - 4, Gravity.CENTER));
            TextView mark = new TextView(MediaActivity.this);
            mark.setTextColor(Color.WHITE);
            mark.setPadding(10, 4, 10, 4);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            MediaData item = media.get(position);
            // The side is read back from the layout params set in onCreateViewHolder.
            int side = cell.getLayoutParams().width;
            loader.displayImage((ImageView) cell.getChildAt(0), item.getPath(), side, side,
                    options.getBitmapConfig());
            // The badge is the 1-based place in selected (the second picture chosen shows 2), ○
            // for an unchosen one in multiple choice, and empty in single choice.
            int index = selected.indexOf(item);
            ((TextView) cell.getChildAt(1)).setText(options.isMultiSelect() ? (index >= 0
                    ? String.valueOf(index + 1) : "○") : "");
            // The position is read from the holder at click time rather than captured from this
            // bind.
            cell.setOnClickListener(v -> onPictureClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
