/*
 * Opens the web page's images in ImageShowActivity and reports deletions back. invoke turns each
 * entry of the data array into a local path, stores the gallery id, and starts the viewer for a
 * result with request code 404 and no transition animation. onActivityResult maps the returned
 * delete indices through ImageShowActivity.getDeleteItem and sends them, with the stored id, as a
 * success result.
 */
package app.share.jsapi;

import android.app.Activity;
import android.content.Intent;

import app.info.ImagePathUtils;

import com.velrator.base.activity.ImageShowActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowGalleryApi extends BridgeHandler {
    public void onActivityResult(int requestCode, Intent data) {
        JSONArray array = new JSONArray();
        // Proceeds only when the first argument equals Activity.RESULT_OK and an Intent is
        // present; otherwise nothing is sent.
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
                    // Each entry is read as a string and parsed again as a JSON object; one that
                    // fails throws and aborts the whole call, so no viewer opens.
                    String data = array.getString(i);
                    JSONObject item = new JSONObject(data);
                    String imgPath = item.optString("image_path");
                    imgPath = ImagePathUtils.getLocalPath(imgPath);
                    imgList.add(imgPath);
                }
            }
            // A missing index defaults to 0.
            int imgIdx = json.optInt("index");
            galleryId = json.optString("id");
            boolean supportDelete = json.optBoolean("supportdelete",false);
            // With no data array or an empty one, nothing is launched and no result is ever sent.
            if (null != imgList && imgList.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(getHostActivity(), ImageShowActivity.class);
                intent.putExtra("img_list", imgList);
                intent.putExtra("img_idx_in_group",
                        imgIdx);
                intent.putExtra("support_delete", supportDelete);
                intent.putExtra("support_show_page_index", true);
                intent.putExtra("no_anim", true);
                env.startActivityForResult(intent,
                        404);
                // Called right after the launch so the viewer opens without a transition
                // animation.
                env.getActivity().overridePendingTransition(0, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "showgallery";
    }

    public String galleryId;
}
