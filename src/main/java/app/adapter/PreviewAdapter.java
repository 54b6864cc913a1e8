/*
 * Shows a list of media items as pager pages: each page is a new ImageView, filled by the options'
 * image engine at the given target size and removed again in destroyItem; the view itself is the
 * page key.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.imageloader.ImageLoader;
import app.media.MediaData;
import app.picker3.PickerOptions;

import java.util.List;

/** The gallery's preview pages: each picture fitted to the screen (width x height), shown by the options' loader. */
public class PreviewAdapter extends PagerAdapter {
    private final Context context;
    private final List<MediaData> items;
    private final int width;
    private final int height;
    private final PickerOptions options;
    private final ImageLoader loader;

    public PreviewAdapter(Context context, List<MediaData> items, int width, int height, PickerOptions options) {
        this.context = context;
        // The list is held as given, so a change to it reaches the pager only after
        // notifyDataSetChanged.
        this.items = items;
        this.width = width;
        this.height = height;
        this.options = options;
        // With no options or no engine an empty anonymous ImageLoader is used, so loader is never
        // null in instantiateItem.
        ImageLoader engine = options == null ? null : options.getEngine();
        this.loader = engine != null ? engine : new ImageLoader() {
        };
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        // FIT_CENTER scales the picture to fit the page while keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without options the bitmap config passed is null.
        loader.displayImage(view, items.get(position).getPath(), width, height,
                options == null ? null : options.getBitmapConfig());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
