/*
 * Demonstrates a TableBlockView: onViewCreated registers three labelled block colours, sets three
 * row titles and seven column titles, then adds three cells. Every view access goes through
 * getCachedView, which searches the fragment's view once per id and keeps the result in a map that
 * onDestroyView clears.
 */
package app.demo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.base.BaseFragment;

import com.velrator.base.view.table.TableBlockView;

import java.util.HashMap;

public final class TableBlockFragment extends BaseFragment {
    
    public HashMap cachedViews;
    
    // Looks up a view of the fragment by id and caches it
    public View getCachedView(int id) {
        if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        
        View view;
        // A miss searches the fragment's view and stores the result; without a view, null is
        // returned and nothing is stored.
        if((view = (View)this.cachedViews.get(id)) == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }
            
            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }
        
        return view;
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutRes.fragment_table_block_view_show, container, false);
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TableBlockView)this.getCachedView(ViewIds.tbvDemo)).addBlockInfo("忙碌", Color.parseColor("#FF0000")).addBlockInfo("已报名", Color.parseColor("#1FC771")).addBlockInfo("有空", Color.parseColor("#4385F5"));
        ((TableBlockView)this.getCachedView(ViewIds.tbvDemo)).setRowTitles(new String[]{"上午", "下午", "晚上"});
        ((TableBlockView)this.getCachedView(ViewIds.tbvDemo)).setColumnTitles(new String[]{"一", "二", "三", "四", "五", "六", "日"});
        // Each cell's label repeats one of the names passed to addBlockInfo, and its two integers
        // stay within the three row titles and seven column titles set above.
        TableBlockView.TableCell busyCell = new TableBlockView.TableCell(0, 0, "忙碌");
        // Only this cell sets a start ratio; the middle cell keeps TableCell's defaults for both
        // ratios and the last sets only its end ratio.
        busyCell.setStartRatio(0.2F);
        busyCell.setEndRatio(0.6F);
        ((TableBlockView)this.getCachedView(ViewIds.tbvDemo)).addCell(busyCell);
        ((TableBlockView)this.getCachedView(ViewIds.tbvDemo)).addCell(new TableBlockView.TableCell(1, 1, "有空"));
        TableBlockView.TableCell signedUpCell = new TableBlockView.TableCell(2, 1, "已报名");
        signedUpCell.setEndRatio(0.8F);
        ((TableBlockView)this.getCachedView(ViewIds.tbvDemo)).addCell(signedUpCell);
    }
    
    public void clearCachedViews() {
        // The map is created lazily, so it is still null if no lookup has happened yet.
        if(this.cachedViews != null) {
            this.cachedViews.clear();
        }
    
    }
}
