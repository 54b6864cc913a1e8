/*
 * Downloads a list of items one at a time, and separately fetches one audio description through
 * the API. fetchAll starts a chain at index 0. fetchStep downloads item i to its local path. Each
 * completion records the file under its index and calls fetchFrom for i + 1, so only one download
 * runs at a time. When the index passes the end, the collected files are put in index order and
 * handed to ListCallback.onFetched. fetchAudio sends one request, and its result or failure goes
 * to AudioCallback.
 */
package ce.player;

import app.api.ApiCallback;
import app.api.ApiRequest2;
import ce.download.DownloadListener;
import app.download.DownloadTask;
import app.download.Downloader;
import app.endpoint.ApiEndpoint;
import ce.error.AppException;
import app.files.FileManager;
import ce.audio.proto.EnvelopeMessage;
import app.messages.CodeMessage;
import app.messages.ItemDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class AudioFetcher
{
    /**
     * Re-enters the chain at index i with the files already collected. The map at each list
     * position must hold that position as its key, which holds when the chain began at 0 with an
     * empty list.
     */
    public static void fetchFrom(int i, ArrayList inetFiles, ArrayList files,ListCallback callback) {
        fetchStep(i,inetFiles, files, callback);
    }

    public interface AudioCallback
    {
        void onEmpty();
        void onAudio(EnvelopeMessage audioDesc);
    }
    public static void fetchAudio(String id,final AudioCallback callback)
    {
        CodeMessage request=new CodeMessage();
        request.code=id;
        ApiRequest2 req= new ApiRequest2(ApiEndpoint.GET_AUDIO.getUrlConfig());
        req.setRequest(request);
        req.setCallback( new ApiCallback(EnvelopeMessage.class) {
            @Override
            public void onError(AppException we, boolean cancelled, int responseCode, Object response) {
                super.onError(we, cancelled, responseCode, response);
                // After the base error handling runs, a failed request is reported as empty audio.
                callback.onEmpty();
            }

            @Override
            public void onSuccess(Object response) {
                callback.onAudio((EnvelopeMessage) response);
            }
        });
        req.execute();
    }

    public interface ListCallback
    {
        void onItemFailed(DownloadTask task, int errorCode, Throwable error);
        void onFetched(ArrayList<ItemDetail> inetFiles, ArrayList<File> files);
    }
    public static void fetchAll(ArrayList<ItemDetail> inetFiles, ListCallback callback) {
        // An empty list returns at once, so neither onFetched nor onItemFailed is called.
        if(inetFiles.size()==0)
        {
            return;
        }
        fetchStep(0,inetFiles, new ArrayList<HashMap<Integer,File>>(), callback);

    }

    /**
     * Downloads the items one after another; each result is stored under its index and the
     * results are sorted by index before they are delivered.
     */
    public static void fetchStep(final int i, final ArrayList<ItemDetail> inetFiles, final ArrayList<HashMap<Integer,File>> files, final ListCallback callback) {
        if(i>=inetFiles.size())
        {

            // Each map made by onCompleted holds one entry keyed by its download index, so after
            // sorting, the map at position idx holds key idx. For example, files for indexes 0, 1
            // and 2 become res [f0, f1, f2].
            Collections.sort(files,new IndexComparator());
            ArrayList<File> res=new ArrayList<File>();
            for (int idx = 0; idx < files.size(); idx++)
                res.add( files.get(idx).get(idx));
            callback.onFetched(inetFiles,res);
        }
        else {
            Downloader downloader = Downloader.getInstance();
            final int index=i;
            downloader.download(inetFiles.get(i).title, FileManager.getInstance().getLocalPath(inetFiles.get(i).title), new DownloadListener() {
                @Override
                public void onFailed(DownloadTask task, int errorCode, Throwable error) {
                    // A failure is reported and the chain stops here. Later items are not
                    // downloaded, and onFetched is not called for this run.
                    callback.onItemFailed(task, errorCode, error);

                }

                @Override
                public void onCompleted(DownloadTask task) {
                    File file = task.getFile();
                    HashMap<Integer,File> fr=new HashMap<>();
                    fr.put(index,file);
                    files.add(fr);
                    fetchFrom(i + 1, inetFiles, files, callback);

                }

                @Override
                public void onStarted(DownloadTask task) {

                }

                // A cancelled download also ends the chain, and no callback is made.
                @Override
                public void onCanceled(DownloadTask task) {

                }



            });


        }

    }

    public static class IndexComparator implements Comparator<HashMap<Integer,File>> {
            @Override
            public int compare(HashMap<Integer, File> lhs, HashMap<Integer, File> rhs) {
                // The first key of a map built by onCompleted is its download index. Comparing
                // keys 3 and 1 returns 1, which places 3 after 1.
                int l=(int)lhs.keySet().toArray()[0];
                int r=(int)rhs.keySet().toArray()[0];

                if(l>r)
                    return 1;
                if(l==r)
                    return 0;
                return -1;
            }
        }

}
