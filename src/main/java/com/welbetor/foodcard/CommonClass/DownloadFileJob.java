/*
 * Runs as an AsyncTask. doInBackground connects to the URL, builds a folder and file name from the
 * URL path, and checks that both resolve inside the Pictures base directory. It then streams the
 * body into a .part file and renames that file to the final name. A file that already exists is
 * not downloaded again, and its path is returned as is. Any exception is logged and turns the
 * result into null, and onPostExecute adds nothing to the base behaviour.
 */
package com.welbetor.foodcard.CommonClass;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.elvatra.CkUrl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Saves f_url[0] under the app's external Pictures directory. An optional f_url[1] is added as one
 * more subfolder. The result is the local file path, or null when the download fails.
 */
public class DownloadFileJob extends AsyncTask<String, String, String> {

    private final String TAG = "DownloadFileJob";
    private final Context mContext;
    /**
     * Both fields are set during doInBackground; folder starts as the base directory path and then
     * gains subfolders.
     */
    private String fileName;
    private String folder;

    public DownloadFileJob(Context context) {
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... f_url) {
        int count;
        try {

            URL url = new URL(f_url[0]);
            URLConnection connection = url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).connect();
                connection.getContentLength();
            } else {
                connection.connect();
                connection.getContentLength();
            }

            CkUrl url2 = new CkUrl();
            url2.ParseUrl(f_url[0]);

            // The file is named after the last two path segments and placed under the third-last.
            // For a parsed path /a/b/c.jpg with f_url[1] set to x, the file is base/a/x/b_c.jpg. A
            // path with fewer than three segments, such as /c.jpg, is saved as c.jpg directly in
            // the base directory, and f_url[1] is ignored.
            String[] f = url2.path().split("/");
            folder =  mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
            File baseDir = new File(folder);
            if(f.length >= 3) {
                folder = folder + f[f.length - 3] + File.separator;
                if(f_url.length > 1)
                    folder = folder + f_url[1] + File.separator;
                fileName = f[f.length - 2] + "_" + f[f.length - 1];
            }
            else
                fileName = f[f.length - 1];

            // Canonical paths resolve .. segments, so a path segment or subfolder argument that
            // would lead outside the base directory makes the job return null instead of writing
            // there.
            if (!isWithin(baseDir, new File(folder)) || !isWithin(baseDir, new File(folder + fileName))) {
                throw new IOException("File path outside download directory: " + folder + fileName);
            }

            // input stream to read file - with 8k buffer
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192)) {
            File fl = new File(folder);

            if(!fl.exists())
                fl.mkdirs();

            File file = new File(folder + fileName);
            // An existing file is kept, and its path is returned without reading the stream.
            if(!file.exists()) {
                // Writing to a .part file and renaming it only after the loop means the final name
                // never holds a partial download. A failed rename raises IOException, and the task
                // returns null.
                File partFile = new File(folder + fileName + ".part");
                try (OutputStream output = new FileOutputStream(partFile)) {

                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                }
                if (!partFile.renameTo(file))
                    throw new IOException("Could not save " + folder + fileName);
            }
            }
            return folder + fileName;
        } catch (Exception e) {
            Log.e(TAG, "Download failed", e);
        }
        return null;
    }

    /**
     * Treats target as inside baseDir when its canonical path equals the base, or starts with the
     * base followed by a separator. The separator check stops a sibling such as Pictures2 from
     * matching Pictures.
     */
    private static boolean isWithin(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    @Override
    protected void onPostExecute(String file_url) {
        super.onPostExecute(file_url);
    }

    public void onProgressUpdate(String progress) {
    }
}
