package app.pager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.info.ThreadRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A page showing one picture: a local file (a path or file:// url) or an http(s) url, loaded off the
 * main thread. A page of several pictures (the same picture at other addresses) tries them in
 * order. When none can be shown the page stays, empty.
 */
public class ImagePageItem extends PageItem {
    public interface PageRefreshListener {
        void onRefresh();
    }

    private final List<String> paths = new ArrayList<>();
    private final PageRefreshListener refreshListener;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private Bitmap bitmap;

    public ImagePageItem(String path, PageRefreshListener refreshListener) {
        paths.add(path);
        this.refreshListener = refreshListener;
    }

    public ImagePageItem(List<String> pictures, PageRefreshListener refreshListener) {
        if (pictures != null) {
            paths.addAll(pictures);
        }
        this.refreshListener = refreshListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** The (first) address of the picture. */
    public String getPath() {
        return paths.isEmpty() ? null : paths.get(0);
    }

    /** The picture once loaded, else null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public View createView(ViewGroup container) {
        final ImageView view = new ImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(scaleType);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return view;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        ThreadRunner.runOnIo(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                for (String path : paths) {
                    loaded = load(path);
                    if (loaded != null) {
                        break;
                    }
                }
                final Bitmap result = loaded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = result;
                        if (result != null) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
        return view;
    }

    static Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }
        String file = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
        return BitmapFactory.decodeFile(file);
    }
}
