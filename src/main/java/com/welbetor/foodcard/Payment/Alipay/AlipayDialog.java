/*
 * Builds its whole UI in code. onCreateDialog makes an untitled window stretched to the full
 * screen, and onCreateView fills it with a Cancel button above a WebView that loads the url stored
 * by newInstance. Only the url passes through the fragment arguments. The listener lives in a
 * plain field, so it must be set with setListener after creation and is not kept when the
 * framework recreates the fragment. Every listener call is null-checked, so with no listener the
 * page still shows and Cancel still closes.
 */
package com.welbetor.foodcard.Payment.Alipay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.Utility;

/**
 * Full-screen dialog that shows the gateway's payment page (AlipayApp's paymentUrl) while AlipayApp
 * polls for the result. The page's load events and the Cancel button go to the listener; AlipayApp
 * closes the dialog itself once the poll ends.
 */
public class AlipayDialog extends DialogFragment {

    private OPaymentDialogListener mListener;

    public static AlipayDialog newInstance(String url) {
        AlipayDialog dialogFragment = new AlipayDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments Bundle so the url survives recreation of the fragment;
        // onCreateView reads it back under the same key.
        bundle.putString("url", url);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the url
     * goes through arguments and not a constructor parameter.
     */
    public AlipayDialog() {
        // Required empty public constructor
    }

    public void setListener(OPaymentDialogListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new LinearLayout(getActivity()));
        // MATCH_PARENT on both axes makes the dialog fill the screen instead of wrapping its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        Button btnCancel = new Button(getActivity());
        // The label is looked up by text key through Utility, so it follows the app's language.
        btnCancel.setText(new Utility(getActivity()).GetLanguageText("00004"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the dialog closes; close runs even when no
                // listener is set.
                if (mListener != null) mListener.onCancel();
                close();
            }
        });
        root.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WebView webView = new WebView(getActivity());
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on so that payment pages relying on scripts or web
        // storage can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for each page that finishes loading, redirects included, so onComplete can
                // be called several times with different urls.
                if (mListener != null) mListener.onComplete(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) mListener.onError(failingUrl);
            }
        });
        // Height 0 with weight 1 gives the WebView all the height left below the button.
        root.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        webView.loadUrl(getArguments().getString("url", ""));
        return root;
    }

    /**
     * Called from AlipayApp's handler, possibly after the host has saved its state.
     */
    public void close() {
        // getDialog() is null before the dialog exists or after it is gone, which makes close a
        // no-op then. dismissAllowingStateLoss does not throw when the host has already saved its
        // state.
        if (getDialog() != null) dismissAllowingStateLoss();
    }

    public interface OPaymentDialogListener {
        void onComplete(String url);

        void onError(String url);

        void onCancel();
    }
}
