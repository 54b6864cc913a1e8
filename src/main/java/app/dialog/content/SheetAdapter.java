/*
 * List adapter that shows each String item as a button from a single item layout. It supports an
 * optional shared text color and a hook that lets the caller adjust each button after it is bound.
 */
package app.dialog.content;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.recycler.ClickableListAdapter;
import app.res2.LayoutRes;

import java.util.List;

public class SheetAdapter extends ClickableListAdapter<String> {

    public OnButtonBindListener buttonBindListener;
    @ColorInt
    public int textColor = 0;

    public SheetAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return LayoutRes.item_comp_dialog_sheet_content;
    }

    @Override
    public ClickableViewHolder<String> createViewHolder(View itemView, int viewType) {
        return new ItemHolder(itemView);
    }

    public void setButtonBindListener(OnButtonBindListener listener) {
        buttonBindListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ClickableViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (buttonBindListener != null) {
            // The cast holds because createViewHolder always creates an ItemHolder. The hook runs
            // after the base class has bound the same position.
            buttonBindListener.onBindButton(position, ((ItemHolder) holder).button);
        }
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    private class ItemHolder extends ClickableViewHolder<String> {
        public Button button;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupViews(Context context) {
            // The item layout's root view must be a Button for this cast to succeed.
            button = (Button) itemView;
            // The color is applied here in setupViews, not in bindItem.
            if (textColor != 0) {
                button.setTextColor(textColor);
            }
        }

        @Override
        public void bindItem(Context context, String item) {
            button.setText(item);
        }

    }

    public interface OnButtonBindListener {
        public void onBindButton(int position, Button button);
    }

}
