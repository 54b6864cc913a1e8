/*
 * Demonstrates two SelectGradeView instances, one single-select and one multi-select, each echoing
 * its selection into a TextView. onViewCreated configures both: the single view reports through
 * onGradesSelected, the multiple view through onIdsSelected, and the other callback of each only
 * runs the interface's default implementation. Views come from getCachedView, which fills an
 * id-keyed map lazily and needs the fragment's view to exist; onDestroyView empties the map so the
 * next view hierarchy is searched afresh.
 */
package app.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.grade.Grade;
import app.base.BaseFragment;

import com.velrator.base.view.grade.SelectGradeView;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class SelectGradeFragment extends BaseFragment {
    
    public HashMap cachedViews;
    
    // Looks up a view of the fragment by id and caches it
    public View getCachedView(int id) {
        // The map is created on first lookup, so clearCachedViews has to cope with it still being
        // null.
        if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        
        View view;
        if((view = (View)this.cachedViews.get(id)) == null) {
            View root = this.getView();
            // Before onCreateView has returned, or after the view is destroyed, there is nothing
            // to search, and null is returned without caching.
            if(root == null) {
                return null;
            }
            
            view = root.findViewById(id);
            // A null result is cached too, but get returns null for it, so that id is searched
            // again on the next call.
            this.cachedViews.put(id, view);
        }
        
        return view;
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutRes.fragment_select_grade_view_show, container, false);
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // By now getView returns the inflated view, so the getCachedView calls below find their
        // children.
        super.onViewCreated(view, savedInstanceState);
        ((SelectGradeView)this.getCachedView(ViewIds.sgvSingle)).setSingleSelect(true);
        ((SelectGradeView)this.getCachedView(ViewIds.sgvSingle)).setListener(new SelectGradeView.SelectionListener() {
            public void onIdsSelected(List<Integer> selectedGradeId) {
                Intrinsics.checkNotNullParameter(selectedGradeId, "selectedGradeId");
                // Each callback first runs the interface's default implementation, passing the
                // anonymous listener as the receiver.
                SelectGradeView.SelectionListener.DefaultImpls.onIdsSelected(this, selectedGradeId);
            }
            
            public void onGradesSelected(Set<Grade> selectedGrade) {
                Intrinsics.checkNotNullParameter(selectedGrade, "selectedGrade");
                SelectGradeView.SelectionListener.DefaultImpls.onGradesSelected(this, selectedGrade);
                TextView resultView = (TextView)SelectGradeFragment.this.getCachedView(ViewIds.tvSingleResult);
                Intrinsics.checkExpressionValueIsNotNull(resultView, "tvSingleResult");
                // All six optional arguments at their defaults.
                resultView.setText("选中年级：" + CollectionsKt.joinToString(selectedGrade, ", ", "", "", -1, "...", null));
            }
        });
        ((SelectGradeView)this.getCachedView(ViewIds.sgvMultiple)).setSingleSelect(false);
        ((SelectGradeView)this.getCachedView(ViewIds.sgvMultiple)).setListener(new SelectGradeView.SelectionListener() {
            public void onIdsSelected(List<Integer> selectedGradeId) {
                Intrinsics.checkNotNullParameter(selectedGradeId, "selectedGradeId");
                SelectGradeView.SelectionListener.DefaultImpls.onIdsSelected(this, selectedGradeId);
                TextView resultView = (TextView)SelectGradeFragment.this.getCachedView(
                        ViewIds.tvMultipleResult);
                Intrinsics.checkExpressionValueIsNotNull(resultView, "tvMultipleResult");
                // A limit of -1 means no truncation, so the "..." marker never appears; ids 3 and
                // 5 are shown as the prefix followed by "3, 5".
                resultView.setText("选中年级：" + CollectionsKt.joinToString(selectedGradeId, ", ", "", "", -1, "...", null));
            }
            
            public void onGradesSelected(Set<Grade> selectedGrade) {
                Intrinsics.checkNotNullParameter(selectedGrade, "selectedGrade");
                SelectGradeView.SelectionListener.DefaultImpls.onGradesSelected(this, selectedGrade);
            }
        });
    }
    
    public void clearCachedViews() {
        if(this.cachedViews != null) {
            this.cachedViews.clear();
        }
    
    }
}
