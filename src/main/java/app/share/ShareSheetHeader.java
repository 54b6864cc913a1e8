package app.share;

import android.content.Context;
import android.util.TypedValue;

/**
 * Header of the share sheet: the title with the message line under it (ShareTitleDialog). The
 * text style is chosen with setTextSize/setTextColor/setMaxLines and put on both lines by apply().
 */
public class ShareSheetHeader extends ShareTitleDialog {

    public int textSizeRes;
    public int textColorRes;
    public int maxLines;

    public ShareSheetHeader(Context context) {
        super(context);
    }

    public ShareSheetHeader setTextSize(int dimenRes) {
        this.textSizeRes = dimenRes;
        return this;
    }

    public ShareSheetHeader setTextColor(int colorRes) {
        this.textColorRes = colorRes;
        return this;
    }

    public ShareSheetHeader setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /** Puts the chosen size, colour and line limit on the title and the message. */
    public ShareSheetHeader apply() {
        // 0 means not chosen, so an unset style leaves both lines as they are.
        if (textSizeRes != 0) {
            setTitleTextSizePx(textSizeRes);
            // The dimension is resolved to pixels and set as px, so it is not scaled again as sp.
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(textSizeRes));
        }
        if (textColorRes != 0) {
            setTitleColor(textColorRes);
            subTitleView.setTextColor(getResources().getColor(textColorRes));
        }
        // Zero or a negative count leaves the line limits unchanged.
        if (maxLines > 0) {
            setTitleMaxLines(maxLines);
            subTitleView.setMaxLines(maxLines);
        }
        return this;
    }

    public ShareSheetHeader setMessage(CharSequence message) {
        setSubTitle(message);
        return this;
    }
}
