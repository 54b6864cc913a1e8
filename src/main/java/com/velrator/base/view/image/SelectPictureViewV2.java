/*
 * A RecyclerView grid of picked pictures, each held as a Token, with a trailing add cell while the
 * list is below maxCount. setActivity must be called first: it creates the ImagePicker that the
 * add cell opens and registers the result listener. Picked files become Tokens with timestamp -1,
 * meaning a local file that is not uploaded yet. Tapping a picture opens ImageShowActivity with
 * request code 20001, and indexes deleted there come back through the result listener and are
 * removed. Uploading is sequential: uploadNext uploads the first local Token, and each success
 * callback records the result and calls uploadNext again until none are left.
 */
package com.velrator.base.view.image;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseActivity2;
import kotlin.collections.CollectionsKt;
import app.grade.ImageFactory;
import app.grade.ImageGroup;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.ImagePathUtils;
import app.location.UploadManager2;
import app.messages.Token;
import app.picker.ImagePicker;
import app.recycler.ClickableListAdapter;
import app.recycler.GridSpacingDecoration;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.toast.ToastUtil;

import com.velrator.base.activity.ImageShowActivity;
import com.velrator.base.view.AsyncImageViewV2;
import com.velrator.base.view.recycler.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p/>
 * 图片选择控件
 * <p/>
 */
public final class SelectPictureViewV2
        extends
        RecyclerView {

    /**
     * Built in the constructor over itemList itself, so any change to itemList followed by a
     * notify is what the grid shows.
     */
    public SelectPictureViewV2.PictureAdapter pictureAdapter;

    /**
     * The same list the adapter reads. A negative timestamp means text is a local file path;
     * otherwise text is the uploaded picture path. setItemList refills this list instead of
     * replacing it, so the adapter's reference stays valid.
     */
    public List<Token> itemList = new ArrayList<Token>();

    /**
     * Read when the constructor builds the layout manager and the spacing decoration;
     * setColumnCount later updates only the layout manager's span count.
     */
    public int columnCount = 4;

    /**
     * While itemList.size() is below this, the adapter shows one extra add cell.
     */
    public int maxCount = 9;

    public boolean showImageDelete = true;

    public boolean showUploadSuccessToast = true;

    public boolean supportClickToDetail;

    /**
     * Converted to pixels with DensityUtil.dp only in the constructor.
     */
    public float horizontalSpace = 10.0F;

    public float verticalSpace = 10.0F;

    public boolean supportDetailDelete = true;

    /**
     * Passed to UploadManager2.uploadImage with every picture.
     */
    public int uploadType = 41;

    /**
     * When set before the add cell is created, this view is used in place of the default add
     * layout.
     */
    public View customAddNewView;

    public PictureListener listener;

    public BaseActivity2 activity;

    public GridLayoutManager layoutManager;

    /**
     * Stays null until setActivity runs, so the add cell does nothing before then.
     */
    public ImagePicker picker;

    /**
     * Registered with the activity in setActivity. Every result is forwarded to the picker first,
     * so picker results and preview results share this one path.
     */
    public final BaseActivity2.ActivityResultListener activityResultListener = new BaseActivity2.ActivityResultListener() {

        @Override
        public boolean onActivityResult(int requestCode, int resultCode,
                Intent data) {
            ImagePicker imagePicker = SelectPictureViewV2.this.picker;
            if (imagePicker != null) {
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }

            // 20001 is the request code previewImage uses, and -1 is Activity.RESULT_OK. The
            // returned list holds indexes into itemList that were deleted in the preview screen.
            if (requestCode == 20001 && resultCode == -1) {
                ArrayList<Integer> deletedIndexes = data
                        .getIntegerArrayListExtra("image_delete_result");
                if (deletedIndexes == null) {
                    deletedIndexes = new ArrayList<Integer>();
                }

                if (deletedIndexes.size() > 0) {
                    SelectPictureViewV2.this.removeItems(deletedIndexes);
                    SelectPictureViewV2.this.notifyAdapterChanged();
                }
            }

            return false;
        }

    };

    /**
     * Drives the sequential upload: each success stores its result and starts the next picture,
     * while a failure ends the chain.
     */
    public final UploadManager2.ImgUploadListener uploadCallback = new UploadManager2.ImgUploadListener() {

        @Override
        public void onImgUploaded(int index, long timestamp,
                String picPath) {
            if (SelectPictureViewV2.this.getShowUploadSuccessToast()) {
                String format = "第%d张上传完成";
                // index is 0-based, so one is added for the message shown to the user.
                Object[] args = new Object[] { index + 1 };
                String hint = String
                        .format(format, Arrays.copyOf(args, args.length));
                ToastUtil.show(hint);
            }

            // index is the one uploadNext passed, so it points at the same Token as long as
            // itemList has not changed meanwhile. A non-negative timestamp marks the picture as
            // uploaded, so uploadNext moves on. Example: timestamps [-1, -1]; success for 0 stores
            // its timestamp, and uploadNext then picks 1.
            Token it = SelectPictureViewV2.this.getItemList().get(index);
            it.timestamp = timestamp;
            it.text = picPath;
            SelectPictureViewV2.this.uploadNext();
        }

        @Override
        public void onDone(int index, boolean status) {
            PictureListener listener;
            if (!status) {
                String format = "第%d张上传失败，请稍候重试";
                Object[] args = new Object[] { index + 1 };
                String hint = String
                        .format(format, Arrays.copyOf(args, args.length));
                ToastUtil.show(hint);
                listener = SelectPictureViewV2.this.getListener();
                if (listener != null) {
                    listener.onUploadFailed(index);
                }
            }

        }

    };

    static {
        new SelectPictureViewV2.Companion();
    }

    /**
     * idx is an index into itemList. Nothing happens until setActivity has set the activity.
     */
    public final void previewImage(int idx) {
        FragmentActivity it = this.activity;
        if (it != null) {
            Intent intent = new Intent(it, ImageShowActivity.class);
            Iterable<Token> items = this.itemList;
            Collection pictures = new ArrayList(
                    CollectionsKt.collectionSizeOrDefault(items, 10));

            for (Token item : items) {
                String url;
                // Local pictures are shown from a file URL; uploaded ones through getOriginImg,
                // the full-size image, unlike the cropped thumbnail the grid cell uses.
                if (item.timestamp < 0L) {
                    url = "file://" + item.text;
                } else {
                    url = ImagePathUtils.getOriginImg(item.text);
                }
                pictures.add(ImageFactory.createPicture(url));
            }

            ArrayList pictureList = new ArrayList(pictures);
            intent.putExtra("img_group",
                    new ImageGroup(pictureList, null, 2, null));
            intent.putExtra("img_idx_in_group", idx);
            // When deletion is allowed, the deleted indexes come back through
            // activityResultListener under request code 20001.
            intent.putExtra("support_delete", this.supportDetailDelete);
            it.startActivityForResult(intent, 20001);
        }

    }

    /**
     * Appends a local, not-yet-uploaded picture and refreshes the grid.
     */
    public final void addPicture(String path) {
        if (this.itemList.size() <= this.maxCount) {
            Token token = new Token();
            // a negative id marks a local picture that is not uploaded yet
            token.timestamp = -1L;
            token.text = path;
            this.itemList.add(token);
            this.pictureAdapter.notifyDataSetChanged();
        }

    }

    public final void removeItems(ArrayList<Integer> list) {
        // remove from the highest index down so the remaining indexes stay valid
        CollectionsKt.sortDescending(list);
        Iterator<Integer> iterator = list.iterator();

        while (iterator.hasNext()) {
            int idx = iterator.next().intValue();
            // idx is a primitive int, so this removes by position, not by matching an Integer
            // object.
            this.itemList.remove(idx);
        }

    }

    public final void notifyAdapterChanged() {
        this.pictureAdapter.notifyDataSetChanged();
    }

    public final void uploadNext() {
        // find the first picture that is not uploaded yet
        int index = 0;
        Iterator<Token> iterator = this.itemList.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            if (iterator.next().timestamp < 0L) {
                break;
            }

            ++index;
        }

        if (index != -1) {
            // The callback receives this same index, which is how onImgUploaded finds the Token to
            // update.
            UploadManager2.getInstance()
                    .uploadImage(Integer.valueOf(this.uploadType), index, new File(
                            this.itemList.get(index).text),
                            this.uploadCallback);
        } else {
            PictureListener pictureListener = this.listener;
            if (pictureListener != null) {
                pictureListener.onAllUploaded();
            }
        }

    }

    public final BaseActivity2 getActivity() {
        return this.activity;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final View getCustomAddNewView() {
        return this.customAddNewView;
    }

    public final float getHorizontalSpace() {
        return this.horizontalSpace;
    }

    public final List<Token> getItemList() {
        return this.itemList;
    }

    public final PictureListener getListener() {
        return this.listener;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final boolean getShowImageDelete() {
        return this.showImageDelete;
    }

    public final boolean getShowUploadSuccessToast() {
        return this.showUploadSuccessToast;
    }

    public final boolean getSupportClickToDetail() {
        return this.supportClickToDetail;
    }

    public final boolean getSupportDetailDelete() {
        return this.supportDetailDelete;
    }

    public final int getUploadType() {
        return this.uploadType;
    }

    public final float getVerticalSpace() {
        return this.verticalSpace;
    }

    /**
     * A null activity is ignored. Each call registers another result listener and replaces the
     * picker, so it is meant to be called once per activity.
     */
    public final void setActivity(BaseActivity2 activity) {
        if (activity != null) {
            this.activity = activity;
            activity.addActivityResultListener(this.activityResultListener);
            ImagePicker imagePicker = new ImagePicker(activity);
            imagePicker.setMultiPickCallback(new ImagePicker.MultiPickCallback() {

                @Override
                public void onCancel2() {}

                @Override
                public void onPicked(int index, List<File> multiResult) {
                    if (multiResult != null) {
                        Iterator<File> iterator = multiResult.iterator();

                        while (iterator.hasNext()) {
                            File file = iterator.next();
                            String absolutePath = file.getAbsolutePath();
                            SelectPictureViewV2.this.addPicture(absolutePath);
                        }

                        SelectPictureViewV2.PictureListener listener = SelectPictureViewV2.this
                                .getListener();
                        if (listener != null) {
                            listener.onFilesSelected(multiResult);
                        }
                    }

                }

            });
            this.picker = imagePicker;
        }

    }

    /**
     * Non-positive counts are ignored; the spacing decoration keeps the column count it was built
     * with.
     */
    public final void setColumnCount(int columnCount) {
        if (columnCount > 0) {
            this.columnCount = columnCount;
            this.layoutManager.setSpanCount(columnCount);
            this.notifyAdapterChanged();
        }

    }

    public final void setCustomAddNewView(View customAddNewView) {
        this.customAddNewView = customAddNewView;
    }

    public final void setHorizontalSpace(float horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.notifyAdapterChanged();
    }

    /**
     * Copies into the existing list so the adapter keeps reading the same object.
     */
    public final void setItemList(List<Token> value) {
        this.itemList.clear();
        this.itemList.addAll(value);
        this.pictureAdapter.notifyDataSetChanged();
    }

    public final void setListener(PictureListener listener) {
        this.listener = listener;
    }

    /**
     * Non-positive values are ignored; the grid is refreshed because whether the add cell shows
     * depends on maxCount.
     */
    public final void setMaxCount(int maxCount) {
        if (maxCount > 0) {
            this.maxCount = maxCount;
            this.notifyAdapterChanged();
        }

    }

    public final void setShowImageDelete(boolean showImageDelete) {
        this.showImageDelete = showImageDelete;
    }

    public final void setShowUploadSuccessToast(boolean showUploadSuccessToast) {
        this.showUploadSuccessToast = showUploadSuccessToast;
    }

    public final void setSupportClickToDetail(boolean supportClickToDetail) {
        this.supportClickToDetail = supportClickToDetail;
    }

    public final void setSupportDetailDelete(boolean supportDetailDelete) {
        this.supportDetailDelete = supportDetailDelete;
    }

    public final void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public final void setVerticalSpace(float verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    public SelectPictureViewV2(Context context, AttributeSet attributeSet,
            int i) {
        super(context, attributeSet, i);
        this.layoutManager = new GridLayoutManager(this.getContext(), this.columnCount);
        this.setLayoutManager(this.layoutManager);
        this.pictureAdapter = new PictureAdapter(this.getContext(), this.itemList);
        this.setAdapter(this.pictureAdapter);
        // The decoration takes the starting values of columnCount and horizontalSpace; later
        // setter calls do not rebuild it.
        this.addItemDecoration(new GridSpacingDecoration(
                this.columnCount, DensityUtil.dp(this.horizontalSpace)));
        this.notifyAdapterChanged();
    }

    public SelectPictureViewV2(Context context) {
        this(context, null, 0);
    }

    public SelectPictureViewV2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final class PictureAdapter
            extends ClickableListAdapter<Token> {

        public PictureAdapter(Context context, List<Token> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int layoutId) {
            View view;
            switch (layoutId) {
            // 11: the add button
            case 11:
                // A custom add view is returned as the same instance every time this type is
                // created.
                view = SelectPictureViewV2.this.getCustomAddNewView() != null ? SelectPictureViewV2.this
                        .getCustomAddNewView()
                        : LayoutInflater.from(this.context).inflate(
                                LayoutRes.item_select_picture_add_new_v2, viewGroup,
                                false);
                break;
            // 12: a picture item
            case 12:
                view = LayoutInflater.from(this.context).inflate(
                        LayoutRes.item_select_picture_show_pic_v2, viewGroup, false);
                break;
            default:
                throw new IllegalArgumentException("layoutId invalid");
            }

            return view;
        }

        @Override
        public ClickableListAdapter.ClickableViewHolder<Token> createViewHolder(View view, int viewType) {
            // View type 11 gets the add holder, and every other type gets a picture holder.
            return viewType != 11
                    ? new SelectPictureViewV2.PictureAdapter.PictureViewHolder(view)
                    : new SelectPictureViewV2.PictureAdapter.AddButtonHolder(view);
        }

        @Override
        public int getItemCount() {
            // Example: maxCount 9 with 3 pictures gives 4 cells, the last being the add cell; with
            // 9 pictures it gives 9 cells and no add cell.
            return SelectPictureViewV2.this.getItemList().size() < SelectPictureViewV2.this.getMaxCount()
                    ? SelectPictureViewV2.this.getItemList().size() + 1
                    : SelectPictureViewV2.this.getItemList().size();
        }

        @Override
        public int getItemViewType(int position) {
            boolean canAddMore = SelectPictureViewV2.this.getItemList().size() < SelectPictureViewV2.this.getMaxCount();
            // The add cell sits at the position equal to the list size, right after the last
            // picture.
            return canAddMore && position == SelectPictureViewV2.this.getItemList().size() ? 11 : 12;
        }

        public final class AddButtonHolder
                extends ClickableListAdapter.ClickableViewHolder<Token> {

            @Override
            public void setupViews(Context context) {}

            @Override
            public void bindItem(Context context, Token data) {}

            public AddButtonHolder(View view) {
                super(view);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View clickedView) {
                            // The key combines this listener and the clicked view, so taps
                            // repeated within 500 ms on the same cell are dropped.
                            if (FastClickGuard.isFastClick(this + clickedView.toString(), 500L)) {
                                return;
                            }
                            ImagePicker it = SelectPictureViewV2.this.picker;
                            if (it != null) {
                                // Limits a single pick to the free slots: maxCount 9 with 4
                                // pictures allows 5.
                                it.setSampleSize(SelectPictureViewV2.this.getMaxCount()
                                        - SelectPictureViewV2.this.getItemList().size());
                                if (it != null) {
                                    it.createChooserSheet();
                                }
                            }
                        }

                    });
                }

            }

        }

        public final class PictureViewHolder
                extends ClickableListAdapter.ClickableViewHolder<Token> {

            @Override
            public void bindItem(Context context, Token item) {
                if (item != null) {
                    View itemView = this.itemView;
                    AsyncImageViewV2 picIv = (AsyncImageViewV2) itemView
                            .findViewById(ViewIds.aiv_image);
                    String url;
                    // Local files load from a file URL, and uploaded pictures load through
                    // getDefaultCropImg.
                    if (item.timestamp < 0L) {
                        url = "file://" + item.text;
                    } else {
                        url = ImagePathUtils.getDefaultCropImg(item.text);
                    }

                    picIv.setImageUrl(url);
                    // Holders are reused, so the listener is cleared with null when tap-to-preview
                    // is off, rather than left from an earlier bind.
                    picIv.setOnClickListener(SelectPictureViewV2.this
                            .getSupportClickToDetail() ? new PictureClickListener(item, this) : null);
                }

            }

            public PictureViewHolder(View view) {
                super(view);
            }

            @Override
            public void setupViews(Context context) {}

            /** The picture view this holder belongs to. */
            public SelectPictureViewV2 getPictureView() {
                return SelectPictureViewV2.this;
            }

        }

    }

    /**
     * Callbacks for file selection and for upload progress; onUploadFailed receives the 0-based
     * index into the item list.
     */
    public interface PictureListener {

        void onFilesSelected(List<? extends File> fileList);

        void onAllUploaded();

        void onUploadFailed(int index);
    }

    public static final class Companion {

        public Companion() {}

    }
}
