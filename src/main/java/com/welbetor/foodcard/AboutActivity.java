/*
 * Shows a web page in a WebView, taking the page address and toolbar title from the launching
 * Intent's extras. onCreate sets the layout, then Initialize does the rest. It reads the
 * application-wide GlobalVariable to pick a toolbar back color and wires the back button to finish
 * the activity. It then configures the WebView and loads the address. A WebViewClient shows the
 * loading spinner while a page loads and asks the user through a dialog whether to continue after
 * a certificate error. It also hands market and mailto links to Utility instead of the WebView.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;

public class AboutActivity extends AppCompatActivity {
  /**
   * The activity itself; the certificate-error dialog is built with it and it is cast back to
   * AboutActivity when the dialog is shown.
   */
  final Context context = this;
  private final Utility utility = new Utility(this);

  /**
   * Extra keys the caller puts in the Intent; if an extra is absent, title or url becomes null.
   */
  public static final String ABOUT_TITLE = "TITLE"; //$NON-NLS-1$
  public static final String ABOUT_URL = "URL"; //$NON-NLS-1$

  private GlobalVariable oVar;
  private String url = ""; //$NON-NLS-1$
  private String title = ""; //$NON-NLS-1$



  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);

    // Must follow setContentView, because Initialize looks up views in that layout by id.
    Initialize();
  }

  private void Initialize() {
    // The cast only works if the application class is GlobalVariable; otherwise it throws
    // ClassCastException.
    oVar = (GlobalVariable) getApplicationContext();

    Intent oIntent = getIntent();
    title = oIntent.getStringExtra(ABOUT_TITLE);
    url = oIntent.getStringExtra(ABOUT_URL);

    RelativeLayout layoutWebInfo = (RelativeLayout) findViewById(R.id.layoutWebInfo);
    RelativeLayout layoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);

    int backColor;
    // The toolbar color comes from the FoodCard palette or the MB palette, depending on the mode
    // the global state reports.
    if (oVar.isInFoodCard()) {
      backColor = oVar.getBackColor();
      oVar.getFontColor();

    } else {
      backColor = oVar.getMBBackColor();
      oVar.getMBFontColor();
    }

    utility.ManageToolbarVisible(layoutWebInfo, 20, title, oVar, backColor);

    ImageButton btnMenu = (ImageButton) findViewById(R.id.toolbarBack);
    btnMenu.setVisibility(View.VISIBLE);
    btnMenu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Quit();
      }
    });

    WebView mWebview = (WebView) findViewById(R.id.wvAbout);

    WebSettings webSettings = mWebview.getSettings();
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);        // 不加载缓存内容
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);              //将图片调整到适合WebView的大小
    webSettings.setLoadWithOverviewMode(true);            // 缩放至屏幕的大小
    webSettings.setSupportZoom(true);                     //支持缩放，默认为true。是下面那个的前提。
    webSettings.setBuiltInZoomControls(true);             //设置内置的缩放控件。若为false，则该WebView不可缩放
    webSettings.setDisplayZoomControls(false);            //隐藏原生的缩放控件

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      //安卓5.0以上会禁止一些http和https的混合模式，使部分页面无法显示，需要做如下设置
      //常见的比如，https的页面中会存在http的图片链接，这时候图片就会加载不出来
      // MIXED_CONTENT_COMPATIBILITY_MODE： 允许从不安全的来源加载图片等被动内容，但不加载脚本等主动内容
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    }

    mWebview.setWebViewClient(new WebViewClient() {

      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setProgressBar(true);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setProgressBar(false);
      }

      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

        error.getCertificate();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(utility.GetLanguageText("00034"));
        builder.setMessage(utility.GetLanguageText("00035"));
        builder.setPositiveButton(utility.GetLanguageText("00036"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // 用户确认后继续加载
            handler.proceed();
          }
        });

        builder.setNegativeButton(utility.GetLanguageText("00004"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            handler.cancel();
          }
        });

        AlertDialog dialog = builder.create();
        // The WebView keeps the load paused until a button is pressed: the positive button calls
        // proceed and the negative one calls cancel.
        Utility.ShowDialog((AboutActivity) context, dialog);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        String url = request.getUrl().toString();

        if (url == null) {
          return false;
        }

        if (url.startsWith("market://")) { //$NON-NLS-1$

          utility.OpenURL(url);

          return true;

        } else if (url.startsWith("mailto:")) { //$NON-NLS-1$
          String email = url.split(":")[1];
          utility.SendEmail(email, title, "");
        }

        // Both http and https links match, and they load in this same WebView.
        if (url.startsWith("http")) {
          mWebview.loadUrl(url);
        }

        // Returning true tells the WebView the URL was handled here, so any other scheme is
        // consumed and never navigated to.
        return true;
      }

    });

    // The first page loaded is the one named by the ABOUT_URL extra.
    mWebview.loadUrl(url);

    ChangeStatusBarColor();
  }

  /**
   * INVISIBLE hides the spinner but keeps its space in the layout.
   */
  private void setProgressBar(boolean status) {
    final ProgressBar prgbarlogin = (ProgressBar) findViewById(R.id.pbLoading);
    if (status)
      prgbarlogin.setVisibility(View.VISIBLE);
    else
      prgbarlogin.setVisibility(View.INVISIBLE);
  }

  private void ChangeStatusBarColor() {
    utility.ChangeStatusBarColor(this);
  }

  /**
   * Closes this screen and returns to the one that started it.
   */
  private void Quit() {
    finish();
  }

}
