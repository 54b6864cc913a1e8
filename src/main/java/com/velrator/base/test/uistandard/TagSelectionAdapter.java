/*
 * Tag adapter over a String array that shows a success toast each time a tag is selected or
 * deselected.
 */
package com.velrator.base.test.uistandard;

import app.tag.TagAdapter;
import app.toast.ToastUtil;

public final class TagSelectionAdapter extends TagAdapter<String>{
	public TagSelectionAdapter(String[] tags) {
		super(tags);
	}

	@Override
	public void onItemStateChanged(boolean isSelected, int position, String tag) {
		// position is zero-based, so 1 is added before display. A tap on position 0 reports item
		// 1.
		ToastUtil.showSuccess((isSelected ? "选中了第" : "取消选中了第") + (position + 1)
				+ "项，内容是：" + tag);
	}
}
