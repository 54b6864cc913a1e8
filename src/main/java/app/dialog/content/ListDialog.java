package app.dialog.content;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 元素展示的列表对话框, only contains a vertical linear layout.
 */
public class ListDialog extends RecyclerDialog {

    public ListDialog(Context context) {
        super(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
