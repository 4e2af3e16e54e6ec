/*
 * Shows a full-screen, non-cancelable dialog that loads an agreement page into a WebView; within
 * this class it closes only through its Accept button, which records acceptance through Utility.
 * The page address is the first about-us URL from GlobalVariable, or the first MB URL when that
 * one is empty, with a language code appended when it ends in "lang=". The WebViewClient disables
 * Accept while a page loads, enables it when loading finishes, and sends market and mailto links
 * to Utility. Every dismissal notifies the OnEULAFragmentListener through onDismiss.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class EULADialogFragment extends DialogFragment {

    private final String TAG = "EULA";

    private GlobalVariable globalVariable;
    private Context mContext;
    private Utility utility;
    private View mView;

    private static final String PREFERENCES_EULA = "eula";
    private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

    private OnEULAFragmentListener mListener;

    /**
     * Callback fired from onDismiss each time the dialog goes away.
     */
    public interface OnEULAFragmentListener {
        void onClose();
    }

    public void setListener(OnEULAFragmentListener listener) {
        this.mListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_eula, container, false);
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content; DialogFragment later installs the view from onCreateView in its
        // place.
        RelativeLayout linearLayout = new RelativeLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(linearLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With cancel disabled, neither the back key nor an outside touch closes the dialog, which
        // leaves Accept as the way out here.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before super.onDismiss, so the listener is told on every dismissal, including the
        // one triggered by Accept.
        if (mListener != null) {
            mListener.onClose();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        globalVariable = (GlobalVariable) mContext.getApplicationContext();

        Button btnAccept = (Button) mView.findViewById(R.id.btnAccept);
        btnAccept.setText(utility.GetLanguageText("00025"));
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is recorded before dismiss, so it is already stored when onClose
                // reaches the listener.
                utility.AccpetEULA();
                dismiss();
            }
        });

        final WebView mWebview= (WebView) mView.findViewById(R.id.wvEULA);

        //設定WebView底層使用javascript
        WebSettings webSettings= mWebview.getSettings();
        // Always loads from the network rather than from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //將圖片調整到適合webview的大小
        webSettings.setLoadWithOverviewMode(true); //縮放到螢幕大小
        webSettings.setSupportZoom(true); //支援縮放
        webSettings.setBuiltInZoomControls(false); //設定內置縮放控制
        webSettings.setDisplayZoomControls(false); //隱藏原生的縮放控制

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load, so a page with an SSL error is not
                // displayed.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Accept stays disabled from the start of each page load until onPageFinished, so
                // it cannot be pressed on a half-loaded page; links followed inside the view
                // repeat this cycle.
                setButton(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                setButton(true);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every non-null URL returns true, so the WebView never navigates on its own.
                // Market links go to Utility.OpenURL, mailto links to Utility.SendEmail, http and
                // https links are loaded again into this same view, and other schemes are not
                // opened.
                String url= request.getUrl().toString();
                if(url== null) {
                    return false;
                }
                else {
                    if (url.startsWith("market://")){
                        utility.OpenURL(url);
                        return true;
                    }

                    if(url.startsWith("mailto:")) {
                        // Splitting on ":" passes the text after the first colon as the address; a
                        // second colon in the link would cut that text short.
                        String[] t= url.split(":");
                        utility.SendEmail(t[1], "", "");
                    }

                    if(url.startsWith("http")){
                        mWebview.loadUrl(url);
                    }

                }
                return true;
            }
        });

        String url;
        if (globalVariable.getAboutUsURL()[0].length() > 0)
            url = globalVariable.getAboutUsURL()[0];
        else
            url = globalVariable.getMBAboutUsURL()[0];

        // Language code "1" appends "en", "2" appends "zh" and "3" appends "cn"; any other code
        // leaves the URL ending in "lang=". For example, "…?lang=" with code "2" loads
        // "…?lang=zh".
        if (url.endsWith("lang=")) {
            switch (utility.GetCurrentLanguage()) {
                case "1":
                    url += "en";
                    break;
                case "2":
                    url += "zh";
                    break;
                case "3":
                    url += "cn";
                    break;
            }
        }
        mWebview.loadUrl(url);
    }

    /**
     * Looks the button up from mView on each call; the WebView callbacks use this to toggle
     * Accept.
     */
    private void setButton(boolean isEnable) {
        Button btnAccept = (Button) mView.findViewById(R.id.btnAccept);
        btnAccept.setEnabled(isEnable);
    }

}
