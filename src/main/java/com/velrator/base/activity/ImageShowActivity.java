package com.velrator.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.Observable;

import app.base.BaseActivity2;
import app.imageshow.ImageShowViewModel;
import app.res2.BindingId;
import app.res2.LayoutRes;

import ce.databinding.FragmentDefImageShowBinding;

/**
 * The picture viewer. Its extras are the view model's arguments (img_group_list, img_group or
 * img_list; img_group_idx, img_idx_in_group; support_delete, support_save, support_show_page_index).
 * The delete button removes the current picture; when the last one is gone, or on back, the page
 * closes with RESULT_OK and "image_delete_result", the deleted pictures' indexes (encodeIndex of
 * group and index in it; the plain index in a single group), when any was deleted.
 */
public class ImageShowActivity extends BaseActivity2 {
    public ImageShowViewModel viewModel;
    public FragmentDefImageShowBinding binding;

    /** The index of picture index of group group: group in the high 16 bits, the index in the low. */
    public static Integer encodeIndex(int group, int index) {
        // The index must fit in 16 bits (0 to 65535), or it runs into the group bits. For example,
        // group 2 and index 5 give 131077.
        return (group << 16) | index;
    }

    /** A deleted picture as a page reads it: {group, index} of its encodeIndex value. */
    public static org.json.JSONObject getDeleteItem(int encoded) {
        org.json.JSONObject item = new org.json.JSONObject();
        try {
            // The unsigned shift keeps a group of 32768 or more, which sets the sign bit,
            // positive. For example, 131077 gives group 2 and index 5.
            item.put("group", encoded >>> 16);
            item.put("index", encoded & 0xffff);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new FragmentDefImageShowBinding(null, getLayoutInflater().inflate(LayoutRes.fragment_def_image_show,
                null));
        setContentView(binding.getRoot());
        viewModel = new ImageShowViewModel(this);
        viewModel.loadArguments(getExtras());
        binding.setViewModel(viewModel);
        binding.pager.setAdapter(viewModel.getAdapter());
        // Jumps to the starting picture without the scroll animation.
        binding.pager.setCurrentItem(viewModel.getCurrentPosition(), false);
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onModelChanged(propertyId);
            }
        });
        binding.executePendingBindings();
    }

    public void onModelChanged(int propertyId) {
        // When no picture is left, the page closes with its result. Otherwise, and only if
        // deleting is allowed, the current picture is removed.
        if (propertyId == BindingId.refreshViewState) {
            if (viewModel.getItemCount() == 0) {
                finishWithResult();
            } else if (viewModel.isSupportDelete()) {
                viewModel.deleteCurrent();
            }
        } else if (propertyId == BindingId.adapter) {
            // The adapter changed in place. The pager is told, then moved to the model's position,
            // which may have shifted after a delete.
            binding.pager.getAdapter().notifyDataSetChanged();
            binding.pager.setCurrentItem(viewModel.getCurrentPosition(), false);
        }
    }

    public void finishWithResult() {
        // With nothing deleted, no result is set, so the caller gets RESULT_CANCELED.
        if (!viewModel.getDeletedIds().isEmpty()) {
            setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("image_delete_result",
                    viewModel.getDeletedIds()));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
