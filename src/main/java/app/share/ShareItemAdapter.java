/*
 * Adapts a list of ShareItem to grid cells that all share one layout. Each holder finds its icon
 * and title views in setupViews, and bindItem fills them per item.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.recycler.ClickableListAdapter;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ShareItemAdapter extends ClickableListAdapter<ShareItem> {

    public ShareItemAdapter(Context context, List<ShareItem> data) {
        super(context, data);
    }

    @Override
    public int getLayoutRes(int type) {
        return LayoutRes.comp_dialog_share_item;
    }

    @Override
    public ClickableViewHolder<ShareItem> createViewHolder(View itemView, int type) {
        return new ShareItemHolder(itemView);
    }

    private class ShareItemHolder extends ClickableViewHolder<ShareItem> {
        public ImageView icon;
        public TextView title;

        public ShareItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupViews(Context context) {
            icon = (ImageView) itemView.findViewById(ViewIds.iv_share_item_icon);
            title = (TextView) itemView.findViewById(ViewIds.tv_share_item_title);
        }

        @Override
        public void bindItem(Context context, ShareItem item) {
            // Placeholder cells are hidden with INVISIBLE rather than GONE, so they keep their
            // size and the remaining cells stay in their grid columns.
            if (item.isPlaceholder()) {
                icon.setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                icon.setImageResource(item.icon);
                title.setText(item.label);
            }
        }
    }
}
