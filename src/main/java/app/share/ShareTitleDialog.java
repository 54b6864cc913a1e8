/*
 * Provides the title area of a share dialog on a white background. createView inflates the share
 * title layout, and the constructor then looks up the title and subtitle text views in it.
 * setTitle and setSubTitle show the given text, or hide the view when the text is empty.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.content.TitleDialog;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ShareTitleDialog extends TitleDialog
{
    public TextView subTitleView;

    public ShareTitleDialog(Context context)
    {
        super(context);

        // titleView is inherited from TitleDialog and is assigned here so setTitle writes into
        // this layout's view.
        this.titleView = (TextView)super.findViewById(ViewIds.compat_dlg_title);
        subTitleView = (TextView)super.findViewById(ViewIds.compat_dlg_sub_title);

        ImageView closeButton = (ImageView)super.findViewById(ViewIds.iv_close);

        setBackgroundResource(ColorRes2.white);
    }

    @Override
    public View createView(Context context)
    {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_share_title, null);
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // TextUtils.isEmpty is true for null as well as zero-length text, so either hides the view
        // with GONE, which also frees its space.
        if (!TextUtils.isEmpty(title))
        {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        }
        else
        {
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setTitle but returns this for chaining.
     */
    public ShareTitleDialog setSubTitle(CharSequence subTitle)
    {
        if (!TextUtils.isEmpty(subTitle))
        {
            this.subTitleView.setVisibility(View.VISIBLE);
            this.subTitleView.setText(subTitle);
        }
        else
        {
            this.subTitleView.setVisibility(View.GONE);
        }
        return this;
    }

}
