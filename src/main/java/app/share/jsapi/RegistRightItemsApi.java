/*
 * Applies a JSON array of top-right button commands from the web page. While env.menuManager is
 * null, the raw parameter is only stored in pendingParams. Otherwise each object entry goes to
 * operate, which picks the action from its type: 1 parses, adds and saves a button, 2 removes one,
 * 3 updates one with the callback, and any other value is ignored.
 */
package app.share.jsapi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按类型注册、删除或修改右上角按钮
 */

public class RegistRightItemsApi extends RegistShareBtnApi {

    @Override
    public void invoke(String callback, String param) {
        if(env.menuManager == null){
            pendingParams = param;
        }else {
            // Cleared once the manager exists, so only a call made while it was missing leaves a
            // value here.
            pendingParams = "";
            JSONArray jsonArray;
            try{
                jsonArray = new JSONArray(param);
                for(int i=0;i<jsonArray.length();i++){
                    // A non-object entry is skipped; a JSON error stops the remaining
                    // entries.
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json == null) {
                        continue;
                    }
                    operate(callback,json);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
        }

    }

    public final void operate(String callback,JSONObject json){
        // Overwritten for each entry, so it ends as the last entry's type; a missing type reads as
        // 0 and falls to default.
        channelType = json.optInt("type");
        switch (channelType){
            case REGISETR_ITEM:
                // 注册按钮
                addMenuItem(env.menuManager.parseItem(json.optString("paramDict")));
                env.menuManager.saveItem(json.optString("paramDict"));
                break;

            case REMOVE_ITEM:
                // 要移除按钮的标签
                env.menuManager.removeItem(json.optString("paramDict"));
                break;

            case MODIFY_ITEM:
                env.menuManager.updateItem(callback,json.optString("paramDict"));
                break;

            default:
                break;
        }

    }

    public  final int REGISETR_ITEM = 1; // 新注册右上角按钮
    public  final int REMOVE_ITEM = 2; // 删除右上角按钮
    public  final int MODIFY_ITEM = 3; // 修改右上角按钮

    public String pendingParams;
    public int channelType;

    @Override
    public String getName() {
        return "registRightItems";
    }
}
