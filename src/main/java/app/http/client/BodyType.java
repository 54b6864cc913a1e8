package app.http.client;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The body of a RequestBuilder request: form fields and files. With a file it goes as
 * multipart/form-data (fields first, then the files in the order added); with fields only as a
 * form (application/x-www-form-urlencoded).
 */
public class BodyType {
    /**
     * Insertion order is kept, so fields are sent in the order added. A repeated key takes the new
     * value but keeps its first position.
     */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /**
     * fileNames and files are parallel lists. The name at index i goes with the file at index i,
     * and only addFile adds to them.
     */
    public final List<String> fileNames = new ArrayList<>();
    public final List<File> files = new ArrayList<>();

    public static BodyType create() {
        return new BodyType();
    }

    public BodyType addField(String key, String value) {
        // A null value is sent as an empty field, not dropped.
        fields.put(key, value == null ? "" : value);
        return this;
    }

    public BodyType addFile(String name, File file) {
        fileNames.add(name);
        files.add(file);
        return this;
    }

    /** The okhttp body for the builder's body and content type; an empty body when there is none. */
    public static RequestBody createRequestBody(BodyType body, String contentType) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (body == null) {
            // The content type is used only here. The multipart and form bodies below set their
            // own types.
            return RequestBody.create(type, new byte[0]);
        }
        // A single file switches the whole body to multipart.
        if (!body.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : body.fields.entrySet()) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            }
            for (int i = 0; i < body.files.size(); i++) {
                File file = body.files.get(i);
                multipart.addFormDataPart(body.fileNames.get(i), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return multipart.build();
        }
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> field : body.fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        return form.build();
    }
}
