/*
 * A screen for entering or editing one host mapping, made of an original host and a destination
 * host. The arguments "ori_host" and "dst_host" prefill the two fields. The save button checks
 * that both are filled, then stores the pair through the shared HostManager and finishes;
 * otherwise it shows a toast. Views are looked up through an id-keyed cache, filled lazily from
 * the current view and emptied in onDestroyView.
 */
package ce.testhost;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ce.res.Layouts;
import app.info.FastClickGuard;
import app.toast.ToastUtil;
import app.base.BaseFragment;
import app.res2.ViewIds;
import app.host.HostManager;

import java.util.HashMap;

public final class HostEditFragment extends BaseFragment {
    /**
     * An id-keyed cache of views found in the current hierarchy. It is created on the first lookup
     * and emptied when the view is destroyed.
     */
    public HashMap viewCache;
    
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the cached view for an id, or else finds it under getView() and caches the result,
     * including a null from findViewById. While getView() is null, nothing is cached and null is
     * returned.
     */
    public View getCachedView(int view) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view1 = (View)this.viewCache.get(Integer.valueOf(view));
        View view2 = view1;
        if (view1 == null) {
            view1 = this.getView();
            if (view1 == null) {
                view2 = null;
            } else {
                view2 = view1.findViewById(view);
                this.viewCache.put(Integer.valueOf(view), view2);
            }
        }
        return view2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(Layouts.fragment_edit_manual_host, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps getCachedView from handing out views of the destroyed hierarchy once
        // the view is recreated.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, "view");
        super.onViewCreated(view, bundle);
        // The saved-state parameter is reused to hold the arguments. The "" defaults leave a field
        // blank when its key is absent.
        bundle = this.getArguments();
        if (bundle != null) {
            ((EditText)this.getCachedView(ViewIds.et_ori_host)).setText(bundle.getString("ori_host", ""));
            ((EditText)this.getCachedView(ViewIds.et_dst_host)).setText(bundle.getString("dst_host", ""));
        }
        ((Button)this.getCachedView(ViewIds.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Inside the listener, this is the listener itself, so the guard key combines the
                // listener and the button. A click the guard flags within its 500 ms window is
                // dropped.
                if (FastClickGuard.isFastClick(this.toString() + view.toString(), 500L)) {
                    return;
                }
                EditText object = (EditText)HostEditFragment.this.getCachedView(ViewIds.et_ori_host);
                Intrinsics.checkNotNullExpressionValue(object, "et_ori_host");
                // Both fields must be non-empty. Otherwise control falls through to the toast
                // below.
                if (!TextUtils.isEmpty(object.getText())) {
                    object = (EditText)HostEditFragment.this.getCachedView(ViewIds.et_dst_host);
                    Intrinsics.checkNotNullExpressionValue(object, "et_dst_host");
                    if (!TextUtils.isEmpty(object.getText())) {
                        HostManager manager = HostManager.getInstance();
                        EditText editText = (EditText)HostEditFragment.this.getCachedView(ViewIds.et_ori_host);
                        Intrinsics.checkNotNullExpressionValue((Object)editText, "et_ori_host");
                        String string = editText.getText().toString();
                        editText = (EditText)HostEditFragment.this.getCachedView(ViewIds.et_dst_host);
                        Intrinsics.checkNotNullExpressionValue((Object)editText, "et_dst_host");
                        // An edited mapping's original host (the argument) is dropped first, so
                        // a changed original host replaces it. The fragment finishes only after
                        // the mapping has been stored.
                        if (HostEditFragment.this.getArguments() != null) {
                            manager.removeHost(HostEditFragment.this.getArguments().getString("ori_host"));
                        }
                        manager.setHostMapping(string, editText.getText().toString());
                        HostEditFragment.this.finish();
                        return;
                    }
                }
                ToastUtil.show("内容不全");
            }
        });
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    static {
        new Companion(null);
    }

}
