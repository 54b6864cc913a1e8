/*
 * Drives a pager that shows images from one or more groups as a single flat run of pages.
 * loadArguments builds the groups from a Bundle, and buildImageItems turns them into one page item
 * per image, in group order. setCurrentPosition runs on start and on each page selection, mapping
 * the flat pager position back to groupIndex and indexInGroup. Deleting and saving act on the
 * image at those two indexes: a delete drops the image from both its group and the page list and
 * records its encoded id, and a save of a multi-picture item falls back through the item's
 * pictures using the shared retryCount. Changes reach the bound view through
 * notifyPropertyChanged.
 */
package app.imageshow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.viewpager.widget.ViewPager;

import app.exit.BaseViewModel;
import app.grade.Image;
import app.grade.ImageFactory;
import app.grade.ImageGroup;
import app.info.ImagePathUtils;
import app.pager.ImagePageAdapter;
import app.pager.ImagePageItem;
import app.pager.PageItem;
import app.res2.BindingId;
import app.res2.StringRes2;
import app.toast.ToastUtil;

import com.velrator.base.activity.ImageShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageShowViewModel extends BaseViewModel {

    /**
     * Handed to every page item, so that a page can ask the view to refresh its state.
     */
    public final ImagePageItem.PageRefreshListener refreshListener = new ImagePageItem.PageRefreshListener() {
        @Override
        public void onRefresh() {
            refreshState(true);
        }
    };
    @Bindable
    public List<PageItem> items;
    @Bindable
    public boolean loading;
    @Bindable
    public boolean supportDelete;
    @Bindable
    public boolean showPageIndex;
    @Bindable
    public boolean supportSave;
    @Bindable
    public int currentPosition;
    @Bindable
    public int groupIndex;
    @Bindable
    public int indexInGroup;
    public ArrayList<ImageGroup> groups;
    public ImagePageAdapter adapter;
    public int startIndexInGroup = 0;
    public int startGroupIndex = 0;
    /**
     * Maps each image path to ImageShowActivity.encodeIndex of its group and position at build
     * time, and deleteCurrent reads it to fill deletedIds. Equal paths share one entry, which
     * holds the last image built with that path.
     */
    public HashMap<String, Integer> pageIndexMap;
    /**
     * Encoded ids of the deleted images, returned through getDeletedIds.
     */
    public ArrayList<Integer> deletedIds = new ArrayList<>();


    public ImageShowViewModel(Context context) {
        super(context);
    }

    /**
     * Adds the sizes of all groups before group to position. With group sizes 3, 2 and 4, group 2
     * and position 1 give 3 + 2 + 1 = 6. A group index past the end adds the size of every group.
     */
    public final int getFlatPosition(int group, int position) {
        int group2 = group;
        for (int i = 0; i < groups.size(); i++) {
            if (i < group2) {
                position += groups.get(i).getSize();
            } else {
                break;
            }
        }
        return position;
    }

    // 设置 pager 当前位置
    public void setCurrentPosition(int currentPosition) {
        // currentPosition must be set first, because both updateCurrentGroup and
        // computeIndexInGroup read it.
        this.currentPosition = currentPosition;
        // 更新 group
        updateCurrentGroup();
        indexInGroup = computeIndexInGroup();
        notifyPropertyChanged(BindingId.currentIndexInGroup);
        notifyPropertyChanged(BindingId.currentPosition);
    }

    /**
     * Sources are checked in order: a full group list, then a single group, then a list of paths
     * wrapped as one group of pictures. Only the first key found is used. The start position is
     * computed after the items are built, and it is a flat position across all groups.
     */
    public void loadArguments(Bundle arguments) {
        startIndexInGroup = arguments.getInt("img_idx_in_group", 0);
        startGroupIndex = arguments.getInt("img_group_idx", 0);
        if (arguments.containsKey("img_group_list")) {
            groups = arguments.getParcelableArrayList("img_group_list");
        } else if (arguments.containsKey("img_group")) {
            ImageGroup group = arguments.getParcelable("img_group");
            if (group != null) {
                groups = new ArrayList<>(1);
                groups.add(group);
            }
        } else if (arguments.containsKey("img_list")) {
            ArrayList<String> images = arguments.getStringArrayList("img_list");
            if (images != null) {
                groups = new ArrayList<>(1);
                ArrayList<Image> arrayList = new ArrayList<>();
                for (String string : images) {
                    arrayList.add(ImageFactory.createPicture(string));
                }
                groups.add(new ImageGroup(arrayList));
            }
        }

        buildImageItems();

        boolean supportDelete = arguments.getBoolean("support_delete", false);
        boolean supportSave = arguments.getBoolean("support_save", false);
        // Showing the page index defaults to on, while delete and save default to off.
        boolean showPageIndex = arguments.getBoolean("support_show_page_index", true);
        setSupportDelete(supportDelete);
        setSupportSave(supportSave);
        setShowPageIndex(showPageIndex);
        setCurrentPosition(getStartPosition());
    }

    public void onRefreshClick(View view) {
        refreshState(true);
    }

    /**
     * Index into the current item's pictures for the next save attempt. It keeps its value between
     * saves and is reset only in onSaveClick.
     */
    public int retryCount = 0;

    /**
     * Only result codes 100010 and 10086 are handled, and any other code ends the save with no
     * toast. Code 100010 starts a second save, whose callback reports success or moves on to the
     * next picture.
     */
    public final void saveImageByPath(final String path, final boolean retryable) {
        ImagePathUtils.save(path, new ImagePathUtils.MediaSaveCallback() {
            @Override
            public void onResultCode(int resultCode) {
                if (resultCode == 100010) {
                    ImagePathUtils.save(path, new ImagePathUtils.MediaSaveResultCallback() {
                        @Override
                        public void onSaved(String targetPath) {
                            if (targetPath != null) {
                                ToastUtil.showSuccessToast(StringRes2.save_image_success);
                            } else if (retryable) {
                                // 重新保存图片
                                retryCount++;
                                // A retry needs the current indexes to still point at an image.
                                // With three pictures and retryCount starting at 0, the first two
                                // failures try pictures 1 and 2, and the third failure brings
                                // retryCount to 3, which is not below 3, so the failure toast is
                                // shown.
                                if (groupIndex >= 0
                                        && indexInGroup >= 0
                                        && groupIndex < groups.size()
                                        && indexInGroup < groups.get(groupIndex).getSize()) {
                                    Image imageInfo = groups.get(groupIndex).getItem(indexInGroup);
                                    if (retryCount < imageInfo.pictures.size()) {
                                        saveImageByPath(imageInfo.pictures.get(retryCount), true);
                                    } else {
                                        // 失败次数过多
                                        ToastUtil.showErrorToast(StringRes2.save_failed);
                                    }
                                } else {
                                    ToastUtil.showErrorToast(StringRes2.save_failed);
                                }
                            } else {
                                ToastUtil.showErrorToast(StringRes2.save_failed);
                            }
                        }

                        @Override
                        public void onRetry() {
                            // Follows the same retry steps as a null target path in onSaved.
                            if (retryable) {
                                retryCount++;
                                if (groupIndex >= 0
                                        && indexInGroup >= 0
                                        && groupIndex < groups.size()
                                        && indexInGroup < groups.get(groupIndex).getSize()) {
                                    Image imageInfo = groups.get(groupIndex).getItem(indexInGroup);
                                    if (retryCount < imageInfo.pictures.size()) {
                                        saveImageByPath(imageInfo.pictures.get(retryCount), true);
                                    } else {
                                        // 失败次数过多
                                        ToastUtil.showErrorToast(StringRes2.save_failed);
                                    }
                                } else {
                                    ToastUtil.showErrorToast(StringRes2.save_failed);
                                }
                            } else {
                                ToastUtil.showErrorToast(StringRes2.save_failed);
                            }
                        }
                    });
                } else if (resultCode == 10086) {
                    // For code 10086, success depends on whether ImagePathUtils has a saved path
                    // for this image.
                    if (ImagePathUtils.getSavedPath(path) != null) {
                        ToastUtil.showSuccessToast(StringRes2.save_image_success);
                    } else {
                        ToastUtil.showErrorToast(StringRes2.save_failed);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The argument is not read: every call only asks the view to re-read refreshViewState.
     */
    public void refreshState(boolean isClickRefresh) {
        notifyPropertyChanged(BindingId.refreshViewState);
    }

    public void onPageClick(View view) {
        notifyPropertyChanged(BindingId.supportImageHighQuality);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // 删除当前 index 的图片
    public void deleteCurrent() {
        // The group and the items list are changed together, so each remaining page still matches
        // its image at the same flat position.
        final int group = groupIndex;
        final int index = indexInGroup;
        if (group >= 0 && index >= 0 && group < groups.size() && index < groups.get(group).getSize()) {
            int p = getFlatPosition(group, index);
            groups.get(group).removeItem(index);
            ImagePageItem item = (ImagePageItem) items.remove(p);
            // The encoded id is found by looking up the removed page's path in pageIndexMap.
            deletedIds.add(pageIndexMap.get(item.getPath()));
            // When no pages are left, the view is only told to refresh and the position is not
            // changed.
            if (items.size() == 0) {
                refreshState(true);
            } else {
                // Moves back one page, with a floor of 0: deleting on page 4 selects page 3, and
                // deleting on page 0 stays on page 0. The adapter notification then lets the pager
                // show the shortened list.
                int pos = getCurrentPosition() - 1;
                setCurrentPosition(pos < 0 ? 0 : pos);
                notifyPropertyChanged(BindingId.adapter);
            }
        } else {
            ToastUtil.showToast("删除参数有误");
        }
    }

    // 保存当前 index 的图片
    public void onSaveClick(View view) {
        final int group = groupIndex;
        final int index = indexInGroup;
        if (group >= 0 && index >= 0 && group < groups.size() && index < groups.get(group).getSize()) {
            Image imageInfo = groups.get(group).getItem(index);
            if (imageInfo != null) {
                String path;
                boolean retryable;
                // A single picture is saved from its path once, with no retries. Other items go
                // through their pictures list.
                if (imageInfo.itemType == Image.ImageItemType.PICTURE) {
                    path = imageInfo.path;
                    retryable = false;
                } else {
                    // Multi-picture items start from the picture at retryCount, so a save after
                    // earlier failures begins where those left off, or from the first picture
                    // once every picture has been tried.
                    if (retryCount >= imageInfo.pictures.size()) {
                        retryCount = 0;
                    }
                    path = imageInfo.pictures.get(retryCount);
                    retryable = true;
                }
                saveImageByPath(path, retryable);
            }
        } else {
            ToastUtil.showToast("参数有误");
        }
    }

    public void setSupportDelete(boolean isSupportDelete) {
        this.supportDelete = isSupportDelete;
        notifyPropertyChanged(BindingId.supportDelete);
    }

    public String getTitle() {
        return "";
    }

    public ImageShowViewModel setShowPageIndex(boolean showPageIndex) {
        this.showPageIndex = showPageIndex;
        return this;
    }

    public int getStartPosition() {
        return getFlatPosition(startGroupIndex, startIndexInGroup);
    }

    public ImageShowViewModel setSupportSave(boolean supportSave) {
        this.supportSave = supportSave;
        return this;
    }

    public ArrayList<Integer> getDeletedIds() {
        return deletedIds;
    }

    /**
     * Subtracts group sizes until the remainder fits inside the next group. With sizes 3, 2 and 4,
     * position 6 gives 6 - 3 = 3, then 3 - 2 = 1, and 1 is below 4, so the result is 1. A position
     * past all groups returns 0.
     */
    public int computeIndexInGroup() {
        int position = currentPosition;
        for (int i = 0; i < groups.size(); i++) {
            ImageGroup group = groups.get(i);
            int groupSize = group.getSize();
            if (position - groupSize < 0) {
                return position;
            }
            position -= groupSize;
        }
        return 0;
    }

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * Finds the first group at which the running total of sizes exceeds the position. With sizes
     * 3, 2 and 4, position 6 is not below 3 or 5 but is below 9, so groupIndex becomes 2. If no
     * group matches, groupIndex keeps its old value and null is returned.
     */
    public ImageGroup updateCurrentGroup() {
        int position = currentPosition;
        int leftSize = 0;
        for (int i = 0; i < groups.size(); i++) {
            ImageGroup group = groups.get(i);
            leftSize += group.getSize();
            if (position < leftSize) {
                groupIndex = i;
                notifyPropertyChanged(BindingId.currentGroupSize);
                return group;
            }
        }
        return null;
    }

    /**
     * Each page selection goes through setCurrentPosition, so the group indexes follow the user's
     * swipes.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurrentPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Reads the groups list at groupIndex directly, so groupIndex must already lie within that
     * list.
     */
    public int getCurrentGroupSize() {
        return groups.get(groupIndex).getSize();
    }

    public int getCurrentIndexInGroup() {
        return indexInGroup;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public ImagePageAdapter getAdapter() {
        return adapter;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSupportDelete() {
        return supportDelete;
    }

    public boolean isShowPageIndex() {
        return showPageIndex;
    }

    public boolean isSupportSave() {
        return supportSave;
    }

    /**
     * Pages are added group by group, so a page's index in items equals getFlatPosition of its
     * group and index.
     */
    public final void buildImageItems() {
        items = new ArrayList<>();
        pageIndexMap = new HashMap<>();
        for (int i = 0; i < groups.size(); i++) {
            ImageGroup group = groups.get(i);
            int size = group.getSize();
            for (int j = 0; j < size; j++) {
                String path = group.getItem(j).path;
                ImagePageItem item = new ImagePageItem(path,
                        refreshListener);
                // A multi-picture image gets a page built from its pictures list, but its key in
                // pageIndexMap stays the image's own path.
                if (group.getItem(j).itemType == Image.ImageItemType.PICTURES) {
                    item = new ImagePageItem(group.getItem(j).pictures, refreshListener);
                }
                item.setScaleType(ImageView.ScaleType.FIT_CENTER);
                items.add(item);
                pageIndexMap.put(path, ImageShowActivity.encodeIndex(i, j));
            }
        }
        // A new adapter is built over the new items list, and any earlier adapter is replaced.
        adapter = new ImagePageAdapter(items);
    }

}
