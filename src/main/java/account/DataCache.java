/*
 * Keeps process-wide reference data (cities, districts, grade and course lists, tip groups, tags
 * and scores) in memory, mirrors it into a local database, and fills it from that database or from
 * server endpoints. loadFromDb restores everything on the CourseDatabase executor and rebuilds the
 * derived lists. loadGradeCourseList and loadConfig refresh from the network, clearing and
 * rewriting both the database tables and the in-memory lists. Derived lists must be rebuilt after
 * their sources change: groupCourses after gradeCourses, filterGrades after grades and
 * gradeCourseMap, filterTips after tipArrays. A separate BehaviorLogDb store keeps request log
 * entries, reached only through tasks queued on its executor.
 */
package account;

import android.content.Context;
import android.util.SparseArray;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.endpoint.ApiEndpoint;
import ce.error.AppException;
import app.grade.Address;
import app.grade.City;
import app.grade.CourseInfo;
import app.grade.Grade;
import app.grade.IdLabel;
import app.grade.Tip2;
import app.http.client.RequestParams;
import app.info.DbUtil;
import app.info.NetworkUtil;
import app.info.ThreadRunner;
import util.log.Logger;
import app.messages.CourseGroupItem;
import app.messages.CourseItem;
import app.messages.CourseListData;
import app.messages.CourseListResponse;
import app.messages.Detail;
import app.messages.DeviceSettings;
import app.messages.DistrictItem;
import app.messages.Envelope2;
import app.messages.GradeGroupInfo;
import app.messages.NamedItem;
import proto.messages.ResultInfo;
import app.proto4.ItemList;
import app.proto4.Label;
import app.proto4.MixedList;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.schedulers.Schedulers;

import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.velrator.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataCache {
    /**
     * Detail entries grouped by their size field; only entries whose flag is set get in (see
     * addDistrict). It is refilled from server records or, when still empty, from the database.
     */
    public SparseArray<List<Detail>> districtMap = new SparseArray<>();
    /**
     * Set once a city list from the network has been stored; after that, updateCities ignores
     * lists read from the database.
     */
    public boolean citiesFetched;
    /**
     * Full city list; hotCities and openCities below are subsets rebuilt from it by buildCityLists
     * or parseCommonConfig.
     */
    public ArrayList<City> cities;
    public ArrayList<City> hotCities;
    public ArrayList<City> openCities;
    public ArrayList<CourseInfo> grades;
    /**
     * Replaced by each grade-course response and not written to the database here.
     */
    public Envelope2[] tags;
    public ArrayList<Grade> gradeCourses;
    public ArrayList<CourseInfo> filteredGrades;
    /**
     * Every tip group; filteredTips keeps the ones that pass filterTips.
     */
    public ArrayList<GradeGroupInfo> tipArrays;
    public ArrayList<GradeGroupInfo> filteredTips;
    public ArrayList<DistrictItem> districtList;
    /**
     * Becomes true only when both config requests succeed, and nothing here sets it back to false;
     * reloadConfigIfNeeded reads it.
     */
    public boolean configLoaded;
    /**
     * Listener of the latest loadConfig call. It is notified once and then cleared, so a second
     * loadConfig before the first finishes replaces the earlier listener.
     */
    public OnConfigLoadListener configListener;
    public ArrayList<Tip2> tips = new ArrayList<Tip2>();
    /**
     * Keys come from CourseGroupItem.groupId and values from courseId; filterGrades keeps a
     * CourseInfo only if its id maps to a non-empty set here.
     */
    public Map<Integer, Set<Integer>> gradeCourseMap;
    /**
     * Runs of consecutive gradeCourses entries that share a group name, built by groupCourses.
     */
    public ArrayList<ArrayList<Grade>> courseGroups;

    /**
     * Persisted in preferences under key_app_type by setAppType and read back in loadFromDb.
     */
    public int appType;
    //本地数据库
    public CourseDatabase cache = new CourseDatabase(BaseApplication.getCtx(), "DefaultDataCache");
    /**
     * Store for request log entries; every method below that touches it queues a CallbackTask on
     * its executor.
     */
    public BehaviorLogDb logStore = new BehaviorLogDb(BaseApplication.getCtx(), "LogData");

    /**
     * Filled either by parse of the basic-config response or by setLabels with labels stored on
     * the device.
     */
    public ConfigParser basicConfig = new ConfigParser();

    public static DataCache instance;

    /**
     * Linear scan that returns the first city with a matching code; null when cities is unset or
     * nothing matches.
     */
    public City findCityByCode(int code){
        if(cities != null){
            for(City city : cities){
                if(code == city.code){
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * On a miss, logs a warning and returns a new City with code 0 that is not added to cities, so
     * each miss gives a fresh object.
     */
    public City getOrCreateCityById(int id, String name){
        City c = findCityById(id);
        if(null == c){
            Logger.w("City Over : id = " + id + ", name + " + name);
            return City.create(id, name, 0);
        }
        return c;
    }

    /**
     * Same fallback as getOrCreateCityById, but the new City carries id 0 and the given code.
     */
    public City getOrCreateCityByCode(String name, int code){
        City c = findCityByCode(code);
        if(null == c){
            Logger.w("City Over : code = " + code + ", name + " + name);
            return City.create(0, name, code);
        }
        return c;
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }

        return instance;
    }

    public static ConfigParser getBasicConfig(){
        return getInstance().basicConfig;
    }

    /**
     * Splits gradeCourses into runs of adjacent items with equal group names, so order matters:
     * names A, A, B, A give three groups [A, A], [B], [A]. The old inner lists are cleared first,
     * so lists handed out earlier by getCourseGroups become empty. gradeCourses must be non-null.
     */
    public final void groupCourses() {
        if (courseGroups == null) {
            courseGroups = new ArrayList<>();
        } else {
            for (ArrayList<Grade> l : courseGroups) {
                l.clear();
            }
            courseGroups.clear();
        }

        ArrayList<Grade> list = new ArrayList<>();
        for (Grade g : gradeCourses) {
            // Each item is compared with the first element of the current run; a different name
            // closes the run and starts a new one.
            if (!list.isEmpty() && !g.getGroupName().equals(list.get(0).getGroupName())) {
                courseGroups.add(list);
                list = new ArrayList<>();
            }
            list.add(g);
        }
        if (!list.isEmpty()) {
            courseGroups.add(list);
        }
    }

    /**
     * Runs deleteOldestPending(id) on the log executor and hands true to the callback.
     */
    public void deleteCityLog(final int id, CallbackTask.DataCallback<Boolean> cb) {
        logStore.execute(new CallbackTask<Boolean>(cb) {
            @Override
            public Boolean call() {
                logStore.deleteOldestPending(id);
                return true;
            }
        });
    }

    /**
     * Sends one grade-course request without retries, adding city_id only for a positive id. On
     * success with a detail, it replaces five data sets (grade-course pairs, courses, grades,
     * districts, tip groups) in both the database and memory, then sets tags. The listener is
     * called on success and on error alike, so it marks completion, not success.
     */
    public void loadGradeCourseList(final int cityId, final OnGradeCourseListener listener) {

        String str = "reqGradeCourseList -- city=" + cityId;
        ApiRequest2 request = new ApiRequest2(ApiEndpoint.COMMON_GRADE_COURSE_LIST_URL.getUrlConfig());
        request.setRetryCount(0);
        if (cityId > 0) {
            request.addParam("city_id", String.valueOf(cityId));
        }

        request.setCallback(new ApiCallback(CourseListResponse.class) {
            @Override
            public void onSuccess(Object response) {
                CourseListData data = ((CourseListResponse) response).detail;
                // A response without a detail changes nothing, yet the listener below still fires.
                if (data != null) {
                    cache.clearGradeCourses();
                    // These lists and the map are cleared in place rather than replaced, so
                    // references returned earlier by getters see the new content; they must
                    // already exist, as loadFromDb sets them.
                    gradeCourseMap.clear();
                    for (CourseGroupItem group : data.groups) {
                        int courseId = group.courseId;
                        int gradeId = group.groupId;
                        Set<Integer> set = gradeCourseMap.get(gradeId);
                        if (null == set) {
                            set = new HashSet<Integer>();
                            gradeCourseMap.put(gradeId, set);
                        }
                        if (!set.contains(courseId)) {
                            set.add(courseId);
                        }
                        // One database row is added per group entry, while the in-memory set keeps
                        // each course id once per group id.
                        cache.addGradeCourse(courseId, gradeId);
                    }

                    cache.clearGrades();
                    gradeCourses.clear();
                    for (CourseItem courseItem : data.courses) {
                        Grade course = new Grade(courseItem.id, courseItem.name, courseItem.simpleName, courseItem.groupType, courseItem.groupId);
                        gradeCourses.add(course);
                    }
                    cache.upsertGrades(gradeCourses);
                    // Must follow the refill of gradeCourses, since groupCourses reads it.
                    groupCourses();

                    //年级
                    cache.clearCourses();
                    grades.clear();
                    for (NamedItem item : data.grades) {
                        CourseInfo courseInfo = new CourseInfo();
                        // The id comes from the item's priority field; filterGrades then looks
                        // this id up as a key of gradeCourseMap.
                        courseInfo.setId(item.priority);
                        courseInfo.setName(item.text);

                        grades.add(courseInfo);
                    }
                    cache.upsertCourses(grades);
                    // Placed after both gradeCourseMap and grades are refilled, since filterGrades
                    // reads both.
                    filterGrades();

                    //区域
                    cache.clearSubCourses();
                    districtList.clear();
                    Collections.addAll(districtList, data.districts);
                    cache.upsertSubCourses(districtList);

                    //tip
                    cache.clearGradeGroups();
                    tipArrays.clear();
                    Collections.addAll(tipArrays, data.gradeGroups);
                    cache.upsertGradeGroups(tipArrays);

                    tags = data.tags;
                    // Rebuilds filteredTips from the tipArrays just refilled.
                    filterTips();
                }
                if (listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onError(AppException error, boolean bNetwork, int errorCode, Object data) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });

        request.execute();
    }

    /**
     * Ignores entries whose flag is false; others are appended to the districtMap list for their
     * size value, creating that list on first use.
     */
    public final void addDistrict(Detail district) {
        if (!district.flag) {
            return;
        }

        List<Detail> list = districtMap.get(district.size);
        if (list == null) {
            list = new ArrayList<Detail>();
            districtMap.put(district.size, list);
        }
        list.add(district);
    }

    /**
     * Queues deleteLog(id) on the log executor with no callback, so the caller gets no result.
     */
    public void removeLogEntry(final long id) {
        logStore.execute(new CallbackTask<Boolean>(null) {
            @Override
            public Boolean call() {
                logStore.deleteLog(id);
                return true;
            }
        });
    }

    /**
     * Stores the listener, then reports false at once when no network is available. Otherwise it
     * merges two single requests (common config and basic config), each sent once without retries.
     * The merged stream completes only if both succeed, which reports true; the first error
     * reports false. onNext values are ignored.
     */
    public void loadConfig(Context context, final OnConfigLoadListener listener) {
        configListener = listener;
        if (!NetworkUtil.isNetworkAvailable()) {
            notifyConfigResult(false);
            return;
        }

        Single
                .merge(Single.<MixedList>create(new SingleOnSubscribe<MixedList>() {
                    @Override
                    public void subscribe(final SingleEmitter<MixedList> emitter) {
                        ApiRequest2 request = new ApiRequest2(ApiEndpoint.COMMON_CONFIG.getUrlConfig());
                        request.setRetryCount(0);
                        request.setCallback(new ApiCallback(MixedList.class) {
                            @Override
                            public void onSuccess(final Object response) {
                                final MixedList mixed = (MixedList) response;
                                // The value is emitted before parseCommonConfig runs on the IO
                                // thread, and its result is not checked, so completion can be
                                // signalled before the city and district data are rewritten.
                                emitter.onSuccess(mixed);
                                ThreadRunner.runOnIo(new Runnable() {
                                    @Override
                                    public void run() {
                                        parseCommonConfig(mixed);
                                    }
                                });
                            }

                            @Override
                            public void onError(AppException error, boolean bNetwork, int errorCode, Object data) {
                                // tryOnError does not raise an undeliverable error if the
                                // subscriber has already gone away.
                                emitter.tryOnError(new RuntimeException("req common config error"));
                            }
                        });
                        request.send();

                    }
                }), Single.<ItemList>create(new SingleOnSubscribe<ItemList>() {
                    @Override
                    public void subscribe(final SingleEmitter<ItemList> emitter) {
                        RequestParams params = ApiEndpoint.BASIC_CONFIG.getUrlConfig();
                        // Adds config_type=3 to the basic-config request.
                        params.put("config_type", "3");
                        ApiRequest2 request = new ApiRequest2(params);
                        request.setRetryCount(0);
                        request.setCallback(new ApiCallback(ItemList.class) {
                            @Override
                            public void onSuccess(Object response) {
                                ItemList itemList = (ItemList) response;
                                // The response counts as success only if basicConfig accepts it; a
                                // false parse turns into an error for the merge.
                                if (basicConfig.parse(itemList)) {
                                    emitter.onSuccess(itemList);
                                } else {
                                    emitter.tryOnError(new RuntimeException("parse basic config error"));
                                }
                            }

                            @Override
                            public void onError(AppException error, boolean bNetwork, int errorCode, Object data) {
                                emitter.tryOnError(new RuntimeException("req basic config error"));
                            }
                        });
                        request.send();
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<ParcelableMessageNano>() {

                    @Override
                    public void onComplete() {
                        // Reached only after both merged sources have succeeded.
                        notifyConfigResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first failing source ends the merge, and the other source's result
                        // is dropped.
                        notifyConfigResult(false);
                    }

                    @Override
                    public void onNext(ParcelableMessageNano data) {

                    }
                });

    }

    /**
     * Reads every stored score on the cache executor and passes the array to the callback.
     */
    public void getScores(CallbackTask.DataCallback<SparseArray<ResultInfo>> cb) {
        cache.execute(new CallbackTask<SparseArray<ResultInfo>>(cb) {
            @Override
            public SparseArray<ResultInfo> call() {
                return cache.getAllScores();
            }
        });
    }


    /**
     * Same as the two-argument form with no Context.
     */
    public void loadConfig(final OnConfigLoadListener listener) {
        loadConfig(null, listener);
    }

    /**
     * Queues insertLog with the URL, start time and result code, without a callback.
     */
    public void addLogEntry(final String url, final long start, final int result) {
        logStore.execute(new CallbackTask<Boolean>(null) {
            @Override
            public Boolean call() {
                logStore.insertLog(url, start, result);
                return true;
            }
        });
    }

    /**
     * Sets configLoaded only on success, then calls the pending listener at most once and clears
     * it.
     */
    public final void notifyConfigResult(boolean succ) {
        if (succ) {
            configLoaded = true;
        }
        if (configListener != null) {
            configListener.onResult(succ);
            configListener = null;
        }
    }

    /**
     * Synchronized so database and network loads cannot interleave here. A network list is always
     * taken and sets citiesFetched; a local list is taken only before that. If parseCommonConfig
     * stores cities first and loadFromDb finishes later, the database list is dropped.
     */
    public final synchronized void updateCities(boolean local, ArrayList<City> list) {

        Logger.w("DefaultDataCache", "set cities check is " + local + " after net is " + citiesFetched);
        if (local) {
            if (!citiesFetched) {
                cities = list;
            }
        } else {
            cities = list;
            citiesFetched = true;
        }
    }

    /**
     * Clears every stored score, then inserts each entry whose errorCode is not stored yet, so
     * among entries with a duplicate errorCode only the first is kept.
     */
    public void saveTags(final ResultInfo[] tags) {
        cache.execute(new CallbackTask<Boolean>(null) {
            @Override
            public Boolean call() {
                cache.clearScores();
                for (int i = 0; i < tags.length; i++) {
                    ResultInfo resultInfo = tags[i];
                    if (!cache.hasScore(resultInfo.errorCode)) {
                        cache.insertScore(resultInfo);
                    }
                }
                return true;
            }
        });

    }


    /**
     * Acts only when response is present with level 0. A non-empty entries array replaces the
     * cities, and a non-empty records array replaces the districts. Returns true even when both
     * arrays are empty. Any exception is logged and gives false, and steps done before the
     * exception stay done.
     */
    public final boolean parseCommonConfig(MixedList list) {

        Logger.d("DefaultDataCache", "parseCommonConfig  begin");

        boolean success = false;

        try {
            if (list.response != null && list.response.level == 0) {
                if (list.entries.length > 0) {
                    cache.clearCities();
                    ArrayList<City> temp = new ArrayList<>();
                    if (null == hotCities) {
                        hotCities = new ArrayList<>();
                    } else {
                        hotCities.clear();
                    }
                    if (null == openCities) {
                        openCities = new ArrayList<>();
                    } else {
                        openCities.clear();
                    }
                    for (DeviceSettings setting : list.entries) {
                        City city = City.create(setting.type, setting.name, setting.count, setting.enabled,
                                setting.locked, setting.hidden, setting.pinned, setting.visible);
                        temp.add(city);
                        // Hot cities must also be visible; open cities need only isOpen, the same
                        // rule as buildCityLists.
                        if (city.isHot && city.isVisible) {
                            hotCities.add(city);
                        }
                        if (city.isOpen) {
                            openCities.add(city);
                        }
                    }
                    // Passing false marks the cities as fetched, so a later database load cannot
                    // overwrite them.
                    updateCities(false, temp);

                    cache.upsertCities(cities);

                    Address currentAddress = Address.getCurrent();
                    // A current address whose city has a code but no id is rebuilt with the city
                    // found by that code in the new list, keeping its detail, coordinates and
                    // district.
                    if (null != currentAddress && null != currentAddress.city && currentAddress.city.code > 0 && currentAddress.city.id <= 0) {
                        City city = findCityByCode(currentAddress.city.code);
                        currentAddress = new Address(currentAddress.detail, currentAddress.latLng, city, currentAddress.district);
                        Address.setCurrent(currentAddress);
                    }
                }

                if (list.records.length > 0) {
                    // District table and map are both emptied first; each record then goes through
                    // addDistrict, while every record, flagged or not, is written to the database.
                    cache.clearDistricts();
                    districtMap.clear();
                    for (Detail district : list.records) {
                        addDistrict(district);
                        cache.insertDistrict(district);
                    }

                }
                Logger.d("DefaultDataCache", "parseCommonConfig  done");
                success = true;
            }
        } catch (Exception e) {
            Logger.d(e);
        }


        return success;
    }


    public int getAppType() {
        return appType;
    }

    /**
     * Linear scan returning the first city with this id, or null when cities is unset or nothing
     * matches.
     */
    public City findCityById(int id) {
        if (cities != null) {
            for (City city : cities) {
                if (id == city.id) {
                    return city;
                }
            }
        }
        return null;

    }

    /**
     * Runs deleteOldestSent(id) on the log executor and hands true to the callback.
     */
    public void updateCityLog(final int id, CallbackTask.DataCallback<Boolean> cb) {
        logStore.execute(new CallbackTask<Boolean>(cb) {
            @Override
            public Boolean call() {
                logStore.deleteOldestSent(id);
                return true;
            }
        });
    }

    /**
     * Returns null and logs a warning when the id is not in cities.
     */
    public String getCityNameById(int id) {
        City city = findCityById(id);
        if (null == city) {
            Logger.w("DefaultDataCache", "getCityNameById null with id:" + id);
            return null;
        }
        return city.name;
    }

    /**
     * Debug users get the live list itself; everyone else gets a new list without test cities.
     */
    public ArrayList<City> getCities() {

        if(UserSession.isDebugUser()){
            return cities;
        }

        ArrayList<City> filterCity = new ArrayList<>();
        for (City city: cities){
            if(!city.isTest)  filterCity.add(city);
        }
        return filterCity;
    }

    /**
     * Runs getPendingLogs for the city on the log executor and passes the list to the callback.
     */
    public void loadDistricts(final int cityId, CallbackTask.DataCallback<List<IdLabel>> cb) {
        logStore.execute(new CallbackTask<List<IdLabel>>(cb) {
            @Override
            public List<IdLabel> call() {
                return logStore.getPendingLogs(cityId);
            }
        });
    }

    /**
     * Compares getGradeId with the argument and returns the shared UNKNOWN Grade instead of null
     * on a miss.
     */
    public Grade getCourseById(int courseId) {
        for (Grade course : gradeCourses) {
            if (course.getGradeId() == courseId) {
                return course;
            }
        }

        return Grade.Companion.getUNKNOWN();
    }

    public ArrayList<ArrayList<Grade>> getCourseGroups() {
        return courseGroups;
    }

    /**
     * Like loadDistricts, but uses getSentLogs.
     */
    public void loadDistrictsOfCity(final int cityId, CallbackTask.DataCallback<List<IdLabel>> cb) {
        logStore.execute(new CallbackTask<List<IdLabel>>(cb) {
            @Override
            public List<IdLabel> call() {
                return logStore.getSentLogs(cityId);
            }
        });
    }

    public String getCourseNameById(int courseId) {
        Grade course = getCourseById(courseId);
        // Never null-checks, because getCourseById falls back to the UNKNOWN Grade.
        return course.getSimpleName();
    }

    /**
     * The name of a grade of the common data (the Grade list the grade picker shows); an unknown id gives "未知".
     */
    public String getGradeNameById(int gradeId) {
        if (gradeCourses != null) {
            for (Grade grade : gradeCourses) {
                if (grade.getGradeId() == gradeId) {
                    return grade.getName();
                }
            }
        }
        return "未知";
    }

    public ArrayList<CourseInfo> getGrades() {
        return grades;
    }

    public ArrayList<Grade> getGradeCourses() {
        return gradeCourses;
    }

    @Deprecated
    public boolean isOpenCity(int id) {
        if (null == openCities || openCities.isEmpty()) {
            return false;
        }
        for (City city : openCities) {
            if (id == city.id) {
                if (UserSession.isDebugUser()) {
                    return true;
                }
                return !city.isTest;
            }
        }
        return false;
    }

    /**
     * hotCities holds only hot, visible cities, so the isHot check keeps them all; test cities are
     * dropped unless the user is a debug user.
     */
    public ArrayList<City> getHotCities() {
        ArrayList<City> valids = new ArrayList<>();
        boolean isDebugUser = UserSession.isDebugUser();
        for (City city : hotCities) {
            if (city.isHot) {
                if (isDebugUser || !city.isTest) {
                    valids.add(city);
                }
            }
        }

        String log = " hot size is " + valids.size();

        return valids;
    }

    /**
     * Writes preferences only when the value actually changes.
     */
    public void setAppType(int type) {
        if (appType == type) return;
        appType = type;
        PrefManager.putInt("key_app_type", appType);
    }

    /**
     * appType and the stored config labels are read on the caller's thread; cities, grades,
     * courses, districts and tips are read later on the cache executor.
     */
    public void loadFromDb() {
        Logger.d("DefaultDataCache", "load data from db  --->");
        //读取AppType
        appType = PrefManager.getInt("key_app_type", 0);

        //读取Config
        Label[] config = (Label[]) DbUtil.readObject(UserSession.getDbInfo().getDbName(), "key_rsp_app_common_config", Label.class);
        basicConfig.setLabels(config);

        //读取Cities
        cache.execute(new CallbackTask<Boolean>(null) {
            @Override
            public Boolean call() {
                ArrayList<City> temp = cache.getAllCities();
                // Ignored if a network list is already stored; buildCityLists then works on
                // whichever list is current.
                updateCities(true, temp);
                buildCityLists();

                // Unlike the network path, these fields get new list objects, so lists fetched
                // earlier from getters are not updated.
                grades = cache.getAllCourses();
                gradeCourses = cache.getAllGrades();
                // Each rebuild follows its inputs: groupCourses after gradeCourses, filterGrades
                // after grades and gradeCourseMap, and filterTips after tipArrays.
                groupCourses();
                gradeCourseMap = cache.getCourseGradeMap();
                filterGrades();
                districtList = cache.getAllSubCourses();
                tipArrays = cache.getAllGradeGroups();
                filterTips();

                List<Detail> details = cache.getAllDistricts();
                String baseStr = "district count = ";
                String log = "";
                log = baseStr + details.size();

                // Stored districts are added only when districtMap is still empty, so districts
                // already filled by parseCommonConfig win.
                if (!details.isEmpty() && districtMap.size() == 0) {
                    Iterator<Detail> it = details.iterator();
                    while (it.hasNext()) {
                        Detail d = it.next();
                        addDistrict(d);
                    }
                }

                baseStr = "district array size = ";
                log = "";
                log = baseStr + districtMap.size();

                // The shared tips list is emptied and refilled in place from the database.
                if (tips.size() > 0) {
                    tips.clear();
                }

                tips.addAll(cache.getAllTips());
                baseStr = "tips size = ";
                log = "";
                log = baseStr + tips.size();


                return true;
            }
        });


    }

    /**
     * Rebuilds both subsets from cities with the same rules as parseCommonConfig: hot cities must
     * also be visible. cities must be non-null.
     */
    public final void buildCityLists() {
        if (null == hotCities) {
            hotCities = new ArrayList<>();
        } else {
            hotCities.clear();
        }
        if (null == openCities) {
            openCities = new ArrayList<>();
        } else {
            openCities.clear();
        }
        String baseLog = "all city size is ";
        String log = "";
        log = baseLog + cities.size();

        for (City city : cities) {
            if (city.isHot && city.isVisible) {
                hotCities.add(city);
            }
            if (city.isOpen) {
                openCities.add(city);
            }
        }
    }

    /**
     * Keeps each grade whose id maps to a non-empty course set. For example, with grades of id 1
     * and 2 and a map {1: {5}}, only grade 1 is kept.
     */
    public final void filterGrades() {
        if (filteredGrades == null) {
            filteredGrades = new ArrayList<CourseInfo>();
        } else {
            filteredGrades.clear();
        }
        for (CourseInfo gradeInfo : grades) {
            Set<Integer> gradeList = gradeCourseMap.get(gradeInfo.getId());
            if (null != gradeList && !gradeList.isEmpty()) {
                filteredGrades.add(gradeInfo);
            }
        }
    }

    /**
     * Keeps tip groups whose status is not -1 and whose flag is set, in their original order.
     */
    public final void filterTips() {
        if (filteredTips == null) {
            filteredTips = new ArrayList();
        } else {
            filteredTips.clear();
        }

        Iterator iterator = tipArrays.iterator();
        while (iterator.hasNext()) {
            GradeGroupInfo tip = (GradeGroupInfo) iterator.next();
            if (-1 != tip.status && tip.flag) {
                filteredTips.add(tip);
            }
        }
    }

    /**
     * Starts loadConfig without a listener unless a config load has already succeeded.
     */
    public void reloadConfigIfNeeded() {
        if (!configLoaded) {
            loadConfig((OnConfigLoadListener) null);
        }
    }

    /**
     * Called once a grade-course request ends, whether it succeeded or failed.
     */
    public interface OnGradeCourseListener {
        void onFinished();
    }

    /**
     * Receives the combined outcome of both config requests, or false at once when offline.
     */
    public interface OnConfigLoadListener {
        void onResult(boolean succ);
    }


}
