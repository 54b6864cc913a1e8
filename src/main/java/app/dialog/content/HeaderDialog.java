/*
 * Header section that inflates the header layout, hands its close image to ImageHeaderDialog for
 * click handling, and sets the header background.
 */
package app.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Header dialog which contains the layout of the head section.
 * <br>
 * 带有至少一张图片的header弹层
 */
public class HeaderDialog extends ImageHeaderDialog {

    public HeaderDialog(Context context) {
        super(context);
        setBackgroundResource(DrawableRes2.comp_dialog_default_header_bg);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_default_header, null);
    }

    @Override
    public ImageView createCloseImage() {
        return (ImageView) findViewById(ViewIds.iv_comp_dialog_header_close);
    }

    public void setHeaderMinHeight(int minHeight) {
        // Looks up the header image by id on every call instead of keeping a field. The minimum
        // height is in pixels, and a missing view makes this a no-op.
        ImageView headerImg = getHeaderView();
        if (headerImg != null) {
            headerImg.setMinimumHeight(minHeight);
        }
    }

    public ImageView getHeaderView() {
        return (ImageView) findViewById(ViewIds.iv_comp_dialog_header);
    }

}
