/*
 * Fetches the text at sURL on a background thread and hands it to a listener as parsed XML.
 * doInBackground unlocks the Ck bundle, performs a GET with CkHttp and loads the response into a
 * CkXml. A failed unlock or request yields null. onPostExecute runs on the main thread and passes
 * that XML, or null, to the listener if one is set.
 */
package com.welbetor.foodcard.CommonClass;

import android.os.AsyncTask;

import com.elvatra.CkGlobal;
import com.elvatra.CkHttp;
import com.elvatra.CkXml;

public class DownloadMenu extends AsyncTask<Void, CkXml, CkXml> {
    private final String sURL;
    OnRequestComplete listener;
    static {
        System.loadLibrary("chilkat");
    }
    public interface OnRequestComplete {
        void onUpdate(CkXml resultXml);
    }

    public DownloadMenu(String sURL) {
        this.sURL = sURL;
    }

    /**
     * The listener must be set before the task finishes, because the result is delivered only once
     * and is dropped when no listener is set.
     */
    public void setOnRequestListener(OnRequestComplete listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected CkXml doInBackground(Void... params) {

        CkGlobal glob = new CkGlobal();
        boolean bSuccess = glob.UnlockBundle("CHILKAT_UNLOCK_CODE");
        if (bSuccess != true) {
            return null;
        }
        CkHttp http = new CkHttp();
        String responseStr = http.quickGetStr(sURL);
        if (http.get_LastMethodSuccess() != true) {
           return null;
        }
        CkXml xml = new CkXml();
        xml.LoadXml(responseStr);

        return xml;

    }

    @Override
    protected void onPostExecute(CkXml resultXml) {
        super.onPostExecute(resultXml);
        if (listener != null) {
            listener.onUpdate(resultXml);
        }
    }

    public void onProgressUpdate(String progress) {
    }
}
