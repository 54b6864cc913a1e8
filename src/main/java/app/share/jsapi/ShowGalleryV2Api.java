/*
 * Shows the web page's images in ImageShowActivity, preferring a ready full path, offering a save
 * option and using request code 555. invoke builds the path list and stores the gallery id.
 * onActivityResult maps the returned delete indices through ImageShowActivity.getDeleteItem and
 * sends them, with that id, as a success result under the name showgalleryV2.
 */
package app.share.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.info.ImagePathUtils;

import com.velrator.base.activity.ImageShowActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowGalleryV2Api extends BridgeHandler {
    public void onActivityResult(int requestCode, Intent data) {
        JSONArray array = new JSONArray();
        // Runs only when the first argument equals Activity.RESULT_OK and an Intent is present.
        if (requestCode == Activity.RESULT_OK && null != data) {
            ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("image_delete_result");
            for (int i : deleteList) {
                JSONObject json = ImageShowActivity.getDeleteItem(i);
                array.put(json);
            }
            JSONObject result = new JSONObject();
            try {
                result.put("indexs", array);
                result.put("id", galleryId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsResultBuilder builder = new JsResultBuilder(env);
            builder.setCallbackName(callbackName).addParam(getName(), result.toString()).setStatus("success");
            builder.send();
        }
    }

    @Override
    public void invoke(String callback, String param) {
        try {
            JSONObject json = new JSONObject(param);
            JSONArray array = json.optJSONArray("data");
            ArrayList<String> imgList = null;
            if (array != null) {
                imgList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each entry is a string holding a JSON object; an entry that won't parse
                    // throws and stops the call before any launch.
                    String data = array.getString(i);
                    JSONObject item = new JSONObject(data);
                    // full_path is used unchanged; only when it is empty is image_path read and
                    // converted, so {"full_path":"","image_path":"p"} uses getLocalPath("p").
                    String imgPath = item.optString("full_path");
                    if (TextUtils.isEmpty(imgPath)) {
                        imgPath = item.optString("image_path");
                        imgPath = ImagePathUtils.getLocalPath(imgPath);

                    }
                    imgList.add(imgPath);
                }
            }
            // A missing index defaults to 0.
            int imgIdx = json.optInt("index");
            galleryId = json.optString("id");
            boolean supportDelete = json.optBoolean("supportdelete", false);
            boolean supportSave = json.optBoolean("supportsave", false);
            // An absent or empty data array launches nothing, so no result follows.
            if (null != imgList && imgList.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(getHostActivity(), ImageShowActivity.class);
                intent.putExtra("img_list", imgList);
                intent.putExtra("img_idx_in_group",
                        imgIdx);
                intent.putExtra("support_delete", supportDelete);
                intent.putExtra("support_save", supportSave);
                intent.putExtra("support_show_page_index", true);
                intent.putExtra("no_anim", true);
                env.startActivityForResult(intent,
                        555);
                // Suppresses the transition animation of the viewer that was just started.
                env.getActivity().overridePendingTransition(0, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "showgalleryV2";
    }

    public String galleryId;
}
