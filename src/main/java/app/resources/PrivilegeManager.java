/*
 * Lazily created singleton holding two server results. The first is the all-level detail for the
 * current city, fetched through the cache on construction and fetched again whenever
 * AccountManager reports a city change. The second is the logged-in user's level detail, fetched
 * on demand, after which the weakly held listeners are notified. getDiscountRate reads the user
 * detail, so a score computed before loadUserLevel finishes uses the rate 1.0.
 */
package app.resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.account.AccountManager;
import app.url.ApiUrl;
import app.cache.CacheHelper;
import app.cache.CacheableManager;
import account.UserSession;
import app.http.client.ClientFactory;
import app.http.client.RequestParams;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import app.proto3.Choice;
import app.proto3.Sample;
import app.proto3.Envelope;
import app.proto3.Query;

public class PrivilegeManager extends CacheableManager {
    public volatile static PrivilegeManager instance = null;

    public static PrivilegeManager getInstance() {
        if (instance == null) {
            synchronized (PrivilegeManager.class) {
                if (instance == null) {
                    instance = new PrivilegeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until the first cached response arrives, and reset to null on a city change until the
     * reload completes.
     */
    public Envelope allLevelDetail;
    /**
     * Null until loadUserLevel succeeds, and again after clearUserLevel.
     */
    public Query userLevelDetail;

    /**
     * Weak references, so a registered listener does not keep its owner alive.
     */
    public ArrayList<WeakReference<Listener>> listeners;

    public PrivilegeManager() {
        listeners = new ArrayList<WeakReference<Listener>>();

        loadAllLevels();
        // Registered once, in the constructor; each city change drops the stale detail and fetches
        // it again for the new city id.
        AccountManager.getInstance().setCityChangeListener(new AccountManager.CityChangeListener() {
            @Override
            public void onCityChanged(int cityId) {
                allLevelDetail = null;
                loadAllLevels();
            }
        });
    }

    public void loadAllLevels() {
        RequestParams params = ApiUrl.ALL_LEVEL_DETAIL.getService();
        // The city id is read when the request is built, so the reply matches the city current at
        // that moment.
        params.addParam("city_id", String.valueOf(AccountManager.getInstance().getCityId()));

        ApiRequest2 request = CacheHelper.createRequest(params);
        request.setCacheMode(0);
        request.setCacheCallback(new ApiCallback(Envelope.class) {
            @Override
            public void onSuccess(Object o) {
                allLevelDetail = (Envelope) o;
            }
        });
        request.start();
    }

    public void clearUserLevel() {
        userLevelDetail = null;
    }

    public synchronized void refresh() {
        loadUserLevel(null);
    }

    public synchronized void loadUserLevel(Object tag) {
        // At most one request tagged "PrivilegeManager" is in flight; a call made while one is
        // pending returns without queuing another. Logged-out users send nothing.
        if (ClientFactory.getInstance().hasRequest("PrivilegeManager")) return;
        if (UserSession.isLoggedIn()) {
            ApiRequest2 request = new ApiRequest2(ApiUrl.USER_LEVEL_DETAIL.getService());
            request.setTag((Object) "PrivilegeManager");
            // The caller's tag is handed to the callback; refresh passes null.
            request.setCallback(new ApiCallback(tag, Query.class) {
                @Override
                public void onSuccess(Object o) {
                    userLevelDetail = (Query) o;
                    notifyListeners();
                }
            });
            request.start();
        }
    }

    @Override
    public void refreshLevels() {
        // Registers the all-level URL with CacheHelper so its responses are cached as Envelope.
        CacheHelper.registerCache(ApiUrl.ALL_LEVEL_DETAIL.getService().getUrl(), Envelope.class, 7200000L);
    }

    /**
     * Returns the first entry whose value.status equals levelId, or null when the user detail is
     * not loaded or nothing matches.
     */
    public Choice findLevel(int levelId) {
        Query detail = this.userLevelDetail;
        if (detail != null) {
            for (Choice item : detail.entries) {
                if (item.value.status == levelId) return item;
            }
        }
        return null;
    }

    /**
     * An entry counts as paid only when its kind is 1; null counts as not paid.
     */
    public boolean isPaidLevel(Choice value) {
        if (value != null) return value.kind == 1;
        return false;
    }

    /**
     * 获取会员折扣比例,未取得时默认返回1.0(无折扣)
     */
    public double getDiscountRate() {
        // Level 6 is the entry read; when it is paid and has a sample, its value is returned, for
        // example 0.8. Otherwise the rate is 1.0.
        Choice entry = findLevel(6);
        if (isPaidLevel(entry)) {
            Sample relative = entry.value.getSample();
            if (relative != null) return relative.value;
        }
        return 1.0;
    }


    /**
     * Entries whose referent has been collected are skipped but stay in the list.
     */
    public final void notifyListeners() {
        for (WeakReference<Listener> ref : listeners) {
            if (ref != null && ref.get() != null) {
                ref.get().onChanged();
            }
        }
    }

    public static interface Listener {
        void onChanged();
    }
}
