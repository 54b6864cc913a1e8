/*
 * Keeps a shared, int-keyed map of score-type records that is filled first from DataCache and then
 * replaced by a server list. Creating the instance starts loading only for user types 0 and 8.
 * loadScores takes the cached array, makes it the map and then calls fetchScoreTypes, which clears
 * and refills that map from the GET_SCORE_TYPE_LIST response and writes the results back to
 * DataCache. requestScoreTask is a separate request to the score-task login endpoint.
 */
package app.location;

import account.CallbackTask;
import account.DataCache;
import account.UserSession;
import android.util.SparseArray;
import app.endpoint.ApiEndpoint;
import proto.messages.ResultBatch;
import proto.messages.ResultInfo;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiRequest2;

public class ScoreManager {
    public static ScoreManager instance;

    public SparseArray<ResultInfo> scores;


    /**
     * Creates the one instance lazily, with the second null check done while holding the lock on
     * DataCache.class.
     */
    public static ScoreManager getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new ScoreManager();
                }
            }
        }
        return instance;
    }

    public ScoreManager() {
        scores = new SparseArray<ResultInfo>();
        int userMode = UserSession.getUserType();
        // For any other user type, scores stays empty and getScore returns null until loadScores
        // is called.
        if (userMode == 0 || userMode == 8) {
            loadScores();
        }
    }


    public ResultInfo getScore(int scoreType) {
        // Returns null for an unknown type, and also for every type before the asynchronous load
        // has filled the map.
        return scores.get(scoreType, null);
    }


    public void loadScores() {
        DataCache.getInstance().getScores(new CallbackTask.DataCallback<SparseArray<ResultInfo>>() {
            @Override
            public void onResult(SparseArray<ResultInfo> array) {
                // The cached array becomes the map itself, so the fetch below clears and refills
                // that same array.
                scores = array;
                fetchScoreTypes();
            }
        });
    }


    public void requestScoreTask(ApiCallback callback) {
        ApiRequest2 request = new ApiRequest2(ApiEndpoint.SCORE_TASK_LOGIN_URL.getUrlConfig());
        // A null callback only leaves the handler unset; the request is still sent.
        if (callback != null) {
            request.setCallback(callback);
        }
        request.send();
    }


    public final void fetchScoreTypes() {
        ApiRequest2 request = new ApiRequest2(ApiEndpoint.GET_SCORE_TYPE_LIST.getUrlConfig());
        request.setRequestMode(0);
        request.addParam("app_channel", "1");
        request.setTag(ScoreManager.class.getSimpleName());

        request.setCallback(new ApiCallback(ResultBatch.class) {
            @Override
            public void onSuccess(Object baseBean) {
                super.onSuccess(baseBean);
                ResultBatch batch = (ResultBatch) baseBean;
                // Clearing first means types missing from the new response do not survive; for a
                // repeated errorCode, the later result wins.
                scores.clear();
                for (int i = 0; i < batch.results.length; i++) {
                    scores.put(batch.results[i].errorCode, batch.results[i]);
                }
                DataCache.getInstance().saveTags(batch.results);
            }
        });

        request.send();
    }
}
