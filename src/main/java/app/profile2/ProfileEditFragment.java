/*
 * Hosts a JS-bridge page at /mod_profile/fragment/edit and connects it to the profile editing
 * screens. registerJsHandlers adds four bridges that open native screens when the page calls their
 * method names. Once the view exists, three LiveEventHub events are observed, and each non-empty
 * value is relayed through JsResultBuilder with status success, keyed by the matching bridge
 * method name.
 */
package app.profile2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.eventbus.EventObserver;
import app.homework.JsApiRegistry;
import app.eventbus.LiveEventHub;
import app.share.jsapi.JsResultBuilder;
import app.web.JsBridgeFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(
        path = "/mod_profile/fragment/edit"
)
public final class ProfileEditFragment extends JsBridgeFragment {

    /**
     * Nothing in this class assigns it, so it may be null; clearCache checks for that.
     */
    public HashMap cache;

    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Each listener skips empty values, so a blank event sends nothing. The callback name is left
     * empty, and the result is keyed by the bridge method whose screen the event relates to, e.g.
     * profile_e_nick goes out under live_edit_nick.
     */
    public final void registerEventListeners() {
        LiveEventHub.INSTANCE.getEvent("profile_e_nick", String.class)
                .observe(getViewLifecycleOwner(), new EventObserver<String>() {
                    @Override
                    public void onValue(String str) {
                        try {
                            // A null value makes this check throw, so nothing is sent.
                            Intrinsics.checkNotNullParameter(str, "evt");
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject json = new JSONObject();
                                json.put("nick", str);
                                JsResultBuilder result = new JsResultBuilder(ProfileEditFragment.this);
                                result.setCallbackName("");
                                result.addParam("live_edit_nick", json.toString());
                                result.setStatus("success");
                                result.send();
                            }
                        } catch (JSONException e) {
                            // json.put declares JSONException. rethrow lets that exception escape
                            // onValue unwrapped, even though onValue declares no checked
                            // exceptions.
                            throw rethrow(e);
                        }
                    }
                });
        LiveEventHub.INSTANCE.getEvent("profile_e_grade", String.class)
                .observe(getViewLifecycleOwner(), new EventObserver<String>() {
                    @Override
                    public void onValue(String str) {
                        try {
                            Intrinsics.checkNotNullParameter(str, "evt");
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject json = new JSONObject();
                                // The grade id goes out as a string in a JSON object under
                                // grade_id, the same key GradeEditBridge reads.
                                json.put("grade_id", str);
                                JsResultBuilder result = new JsResultBuilder(ProfileEditFragment.this);
                                result.setCallbackName("");
                                result.addParam("live_edit_grade", json.toString());
                                result.setStatus("success");
                                result.send();
                            }
                        } catch (JSONException e) {
                            throw rethrow(e);
                        }
                    }
                });
        LiveEventHub.INSTANCE.getEvent("profile_e_city", String.class)
                .observe(getViewLifecycleOwner(), new EventObserver<String>() {
                    @Override
                    public void onValue(String str) {
                        Intrinsics.checkNotNullParameter(str, "evt");
                        if (!TextUtils.isEmpty(str)) {
                            JsResultBuilder result = new JsResultBuilder(ProfileEditFragment.this);
                            result.setCallbackName("");
                            // Unlike nick and grade, the city value is not wrapped in a new JSON
                            // object, so whatever string the event carries becomes the parameter
                            // unchanged.
                            result.addParam("live_select_city", str);
                            result.setStatus("success");
                            result.send();
                        }
                    }
                });
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown as is. The declared
        // RuntimeException return only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setPageReady(true);
        // This runs on every view creation, and each run adds three new observers that end with
        // the view.
        registerEventListeners();
    }

    @Override
    public void registerJsHandlers() {
        super.registerJsHandlers();
        // Handlers are registered in this order: first the base class's, then JsApiRegistry with
        // this fragment, then the four profile bridges.
        JsApiRegistry.register(this);
        this.registerHandler(new NickEditBridge());
        this.registerHandler(new GradeEditBridge());
        this.registerHandler(new CitySelectBridge());
        this.registerHandler(new AddressEditBridge());
    }

    static {
        // Creates a Companion once when the class loads; the instance is not kept.
        new ProfileEditFragment.Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * This marker constructor simply delegates to the no-arg one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
