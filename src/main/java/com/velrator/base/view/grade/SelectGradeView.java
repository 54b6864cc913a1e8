/*
 * Shows the cached course groups as a vertical RecyclerView list, one row per group with its name
 * and a TagStyleLayout of grade tags. When a tag is checked or unchecked, each row's TagAdapter
 * writes into the single shared selectedGrade set. It then passes the grades and their ids to the
 * listener and posts refreshTagLayouts, which re-marks each attached tag from that set. In
 * single-select mode a check clears the set first, so checking a tag in one row deselects tags in
 * other rows. setInitIds seeds the set by grade id without calling the listener.
 */
package com.velrator.base.view.grade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import ce.bean.GradeGroup;
import account.DataCache;
import app.grade.Grade;
import app.recycler.ClickableListAdapter;
import app.recycler.DividerDecoration;
import ce.res.R;
import app.tag.TagAdapter;
import app.info.DensityUtil;

import com.velrator.base.view.tag.TagStyleLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 年级标签View
 */
public final class SelectGradeView extends FrameLayout {

	/**
	 * LinkedHashSet keeps insertion order, which is also the order of the ids passed to
	 * onIdsSelected.
	 */
	public Set<Grade> selectedGrade = new LinkedHashSet<>();
	public SelectionListener listener;
	/**
	 * Read by each tag adapter at check time, so a change affects the very next check.
	 */
	public boolean singleSelect = true;
	public SelectGradeAdapter adapter;
	public List<GradeGroup> dataList;

	public SelectGradeView(Context context) {
		this(context, null);
	}

	public SelectGradeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.view_select_grade, this);
		setupRecyclerView();
	}

	public final void setupRecyclerView() {
		RecyclerView rlContent = findViewById(R.id.rlContent);
		rlContent.setLayoutManager(new LinearLayoutManager(getContext()));
		List<GradeGroup> groups = new ArrayList<>();
		for (ArrayList<Grade> it : DataCache.getInstance().getCourseGroups()) {
			// The group name comes from the first grade, so each cached group must be non-empty or
			// get(0) throws IndexOutOfBoundsException.
			groups.add(new GradeGroup(it.get(0).getGroupName(), it));
		}
		dataList = groups;
		adapter = new SelectGradeAdapter(getContext(), dataList);
		rlContent.setAdapter(adapter);
		DividerDecoration decoration = new DividerDecoration(getContext());
		// A 20dp transparent divider spaces the groups apart.
		decoration.setDividerHeight(DensityUtil.dp2px(20.0f));
		decoration.setDividerColor(R.color.transparent);
		rlContent.addItemDecoration(decoration);
	}

	public final boolean getSingleSelect() {
		return singleSelect;
	}

	public final void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
		// Only rows attached now are restyled; rows created later get the style in setupViews.
		// Switching to single does not trim an existing multi-grade selection.
		RecyclerView rlContent = findViewById(R.id.rlContent);
		int childCount = rlContent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = rlContent.getChildAt(i);
			TagStyleLayout tagGrade = child != null
					? (TagStyleLayout) child.findViewById(R.id.tagGrade) : null;
			if (tagGrade != null) {
				// style 1 for single selection, 2 for multiple selection
				tagGrade.setLayoutStyle(this.singleSelect ? 1 : 2);
			}
		}
	}

	public final void setInitId(int id) {
		setInitIds(CollectionsKt.listOf(Integer.valueOf(id)));
	}

	public final void setInitIds(int[] ids) {
		setInitIds(ArraysKt.toList(ids));
	}

	/**
	 * Adds to the current selection instead of replacing it, and ids with no matching grade are
	 * ignored. Example: ids [3, 7] with only grade 3 cached adds that one grade. The listener is
	 * not called.
	 */
	public final void setInitIds(List<Integer> ids) {
		List<Grade> allGrades = new ArrayList<>();
		for (GradeGroup item : dataList) {
			allGrades.addAll(item.getGrades());
		}

		List<Grade> matched = new ArrayList<>();
		for (Grade it : allGrades) {
			if (ids.contains(it.getGradeId())) {
				matched.add(it);
			}
		}
		selectedGrade.addAll(matched);

		// Posted so the refresh runs after pending layout, once the RecyclerView may have attached
		// its rows.
		post(() -> adapter.refreshTagLayouts());
	}

	public final void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the live set, so a caller's changes count in later checks; tags only change their
	 * look after refreshTagLayouts.
	 */
	public final Set<Grade> getSelectedGrade() {
		return selectedGrade;
	}

	public interface SelectionListener {
		void onIdsSelected(List<Integer> selectedGradeId);

		void onGradesSelected(Set<Grade> selectedGrade);

		/** The interface's default behaviour for both callbacks: nothing to do. */
		final class DefaultImpls {
			public static void onIdsSelected(SelectionListener listener, List<Integer> selectedGradeId) {
			}

			public static void onGradesSelected(SelectionListener listener, Set<Grade> selectedGrade) {
			}
		}
	}

	public final SelectionListener getListener() {
		return listener;
	}

	/**
	 * 如果SelectedGrade是手动增减的，请调用 adapter. refreshTagLayouts()
	 */
	@SuppressWarnings("unused")
	public final void setSelectedGrade(Set<Grade> selectedGrade) {
		this.selectedGrade = selectedGrade;
	}

	public final class SelectGradeAdapter
			extends ClickableListAdapter<GradeGroup> {

		@Override
		public int getLayoutRes(int i) {
			return R.layout.view_select_grade_item;
		}

		public SelectGradeAdapter(Context context, List<GradeGroup> list) {
			super(context, list);
		}

		/**
		 * Walks only attached rows. It marks tag child k selected when item k of that row's
		 * adapter is in the set, so it relies on child k showing item k.
		 */
		public final void refreshTagLayouts() {
			RecyclerView rlContent = SelectGradeView.this.findViewById(R.id.rlContent);
			int childCount = rlContent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = rlContent.getChildAt(i);
				TagStyleLayout tagLayout = child != null
						? (TagStyleLayout) child.findViewById(R.id.tagGrade) : null;
				if (tagLayout != null) {
					int tagCount = tagLayout.getChildCount();
					for (int k = 0; k < tagCount; k++) {
						tagLayout.setTagSelected(k, CollectionsKt.contains(getSelectedGrade(),
								tagLayout.getTagContentAdapter().getItem(
										k)));
					}
				}
			}
		}

		@Override
		public ClickableViewHolder<GradeGroup> createViewHolder(
				View itemView, int pos) {
			return new SelectGradeAdapterHolder(itemView);
		}

		public final class SelectGradeAdapterHolder
				extends ClickableViewHolder<GradeGroup> {
			/**
			 * Each holder gets its own TagAdapter, built on the first getTagAdapter call in
			 * setupViews and reused when the holder binds another group.
			 */
			public final Lazy tagAdapter = LazyKt.lazy(
					(Function0<TagAdapter<Grade>>) () -> new TagAdapter<Grade>(new Grade[0]) {

						@Override
						public String itemToString(@Nullable Grade bean) {
							if (bean != null) {
								String simpleName = bean.getSimpleName();
								return simpleName != null ? simpleName : "";
							}
							return "";
						}

						@Override
						public void onItemStateChanged(
								boolean isCheck, int position, @Nullable Grade bean) {
							// Example in single mode: with the set {A}, checking B clears it to
							// {B}, and the posted refresh then unchecks A's tag, even in another
							// row.
							if (isCheck) {
								if (getSingleSelect()) {
									selectedGrade.clear();
								}
								selectedGrade.add(bean);
							}
							else {
								selectedGrade.remove(bean);
							}
							SelectionListener listener = getListener();
							if (listener != null) {
								listener.onGradesSelected(selectedGrade);
								// Null grades are dropped and the ids follow set order;
								// onGradesSelected receives the live set itself.
								Collection<Integer> ids = new ArrayList<>();
								for (Object it : CollectionsKt.filterNotNull((Iterable<Grade>) selectedGrade)) {
									ids.add(((Grade) it).getGradeId());
								}
								listener.onIdsSelected(CollectionsKt.toList(ids));
							}
							// Posted so the refresh runs after the tag layout has finished
							// handling this tap.
							post(() -> adapter
									.refreshTagLayouts());
						}

						// Whether the tag can be tapped (TagAdapter.isPositionSelectable): every grade can; which
						// ones show as selected is set by refreshTagLayouts from selectedGrade.
						@Override
						public boolean canSelectItem(@Nullable Grade bean) {
							return bean != null;
						}
					});

			public SelectGradeAdapterHolder(View itemView) {
				super(itemView);
			}

			@Override
			public void setupViews(Context context) {
				TagStyleLayout tagGrade1 = itemView.findViewById(R.id.tagGrade);
				// The style is read once here; later setSingleSelect calls restyle attached rows
				// directly.
				tagGrade1.setLayoutStyle(getSingleSelect() ? 1 : 2);
				tagGrade1.setTagContentAdapter(getTagAdapter());
			}

			@Override
			public void bindItem(Context context, GradeGroup gradeClassify) {
				if (gradeClassify != null) {
					TextView tvGroupTypeName = itemView.findViewById(R.id.tvGroupTypeName);
					tvGroupTypeName.setText(gradeClassify.getName());
					// Loads this group's grades into the holder's reused tag adapter.
					getTagAdapter().setItems(gradeClassify.getGrades());
				}
			}

			@SuppressWarnings("unchecked")
			public final TagAdapter<Grade> getTagAdapter() {
				return (TagAdapter<Grade>) tagAdapter.getValue();
			}
		}
	}
}
