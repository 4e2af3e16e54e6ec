package com.welbetor.foodcard.CommonClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link AsyncTask} to WebService with or without progress infor
 *
 * <p class="note">Use this to call WebService with Asynchronous mode.<br/>
 * Show progress bar when proccessing some long time procession.</p>
 */
public class WebRequest extends AsyncTask<Void, String, String> {
    private final String TAG = "WebRequest";

    private final String sURL;
    private final String sMethod;
    private final List<String> lstValue;
    /**
     * Static, so one dialog and one key list are shared by every WebRequest. A later request given
     * progress keys replaces the keys of an earlier one.
     */
    private static ProgressDialog progressDialog;
    private static List<ProgressValue> pValue;
    private final Context mContext;
    private final Utility utility;
    private int contentType = 0;
    /**
     * The first two constructors keep POST and content type 0.
     */
    private String httpMethod = "POST";

    /**
     * Constructor contains method for WebRequest to call (without progress informaton). Content type POST
     * @param sURL
     * @param sMethod
     * @param lstValue
     * @param context
     */
    public WebRequest(String sURL, String sMethod, List<String> lstValue, Context context) {
        this.sURL = sURL;
        this.mContext = context;
        this.sMethod = sMethod;
        this.utility =new Utility(context);
        this.lstValue = lstValue;
    }

    /**
     * Constructor contains method for WebRequest to call (with progress informaton). Content type POST
     * @param sURL
     * @param sMethod
     * @param lstValue
     * @param context
     * @param listenData
     */
    public WebRequest(String sURL, String sMethod, List<String> lstValue, Context context, List<ProgressValue> listenData) {
        this.sURL = sURL;
        this.mContext = context;
        this.sMethod = sMethod;
        this.utility =new Utility(context);
        this.lstValue = lstValue;
        // A null or empty listenData leaves the shared key list and dialog unchanged.
        if (listenData != null && listenData.size() > 0) {
            pValue = listenData;

            // Reuses a dialog that is already open rather than stacking a second one.
            if (progressDialog == null)
                progressDialog = CustomProgressDialog.ctor(context);
        }
    }

    /**
     * Constructor contains content type and method for WebRequest to call (with progress informaton).
     * @param sURL
     * @param contentType
     * @param sMethod
     * @param httpMethod
     * @param lstValue
     * @param context
     * @param listenData
     */
    public WebRequest(String sURL,int contentType, String sMethod, String httpMethod,List<String> lstValue, Context context, List<ProgressValue> listenData) {
        this.sURL = sURL;
        this.mContext = context;
        this.utility =new Utility(context);
        this.lstValue = lstValue;
        this.httpMethod = httpMethod;
        this.sMethod = sMethod;
        this.contentType = contentType;
        if (listenData != null && listenData.size() > 0) {
            pValue = listenData;

            if (progressDialog == null)
                progressDialog = CustomProgressDialog.ctor(context);
        }
    }

    /**
     * Contructor of Listener callback interface.
     * Implemented by the owner activity.
     */
    OnRequestComplete listener;
    public interface OnRequestComplete {
        public void onUpdate(String result, String methodName);
    }
    public void setOnRequestListener(OnRequestComplete listener){
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only when progress keys exist. isShowing avoids a second show() call
        // when several requests start together.
        if (pValue != null && progressDialog != null && pValue.size() > 0) {
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        String rValue = "";
        if (sMethod.equals("GetGeneral"))
            rValue = "";
        WebService ws = new WebService();
        ws.setContentType(contentType);
        ws.setHttpMethod(httpMethod);
        // If the call fails, the result stays "", so the listener receives an empty string, not
        // null.
        if (ws.CallWebService(this.sURL,this.sMethod,new ArrayList<>(this.lstValue),false))
            rValue = ws.getResult();
        return rValue;
    }

    // Marks the given key as done and dismisses the progress dialog once every key is done
    public void onProgressUpdate(String values) {
        if (pValue != null) {
            int i = 0;
            // Marks the matching key done, then counts every key already done, including ones
            // marked by earlier calls.
            for (int index = 1; index <= pValue.size(); index++) {
                ProgressValue iValue = pValue.get(index - 1);
                if (TextUtils.equals(iValue.getKey(), values))
                    iValue.setStatus(1);

                if (iValue.getStatus() == 1)
                    i++;
            }

            if (i == pValue.size()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, normally the main thread.
                    final Handler handler = new Handler();
                    // The dismiss is delayed by 500 ms. The dialog field is cleared at once, so the
                    // Runnable dismisses only this dialog.
                    final ProgressDialog closingDialog = progressDialog;
                    progressDialog = null;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closingDialog.dismiss();
                        }}, 500);
                    // The key list is cleared at once, before the delayed dismiss, so a request
                    // built in that 500 ms window gets fresh keys and its own dialog.
                    pValue = null;
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread. sMethod is passed back so one listener can tell apart the
        // requests it receives.
        if (this.listener != null)
            listener.onUpdate(result,sMethod);
    }
}
