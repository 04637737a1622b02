/*
 * Shows a web page inside an activity with a title bar and a back button. onCreate binds the views
 * from the layout, makes the back button close the activity, and enables JavaScript and automatic
 * image loading on the WebView. It then attaches the view and chrome clients, reads the title and
 * URL from the launching intent, and starts the load.
 */
package com.wellabex.xSettings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import web.view.clients.WebActivityChromeClient;
import web.view.clients.WebActivityViewClient;

import com.wellabex.abouttodie.R;

import t.b.c.j;

public final class WebActivity extends j {

  public WebView webView;
  public CardView loadingPanel;
  public ImageView backButton;
  public TextView title;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    // These casts are outside the try, so a view of the wrong type under these ids throws at
    // startup.
    View findViewById = findViewById(R.id.BackButton);
    this.backButton = (ImageView) findViewById;
    View findViewById2 = findViewById(R.id.Title);
    this.title = (TextView) findViewById2;
    View findViewById3 = findViewById(R.id.loadingPanel);
    this.loadingPanel = (CardView) findViewById3;
    ImageView imageView = this.backButton;
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        WebActivity.this.finish();
      }
    });
    View findViewById4 = findViewById(R.id.webView);
    this.webView = (WebView) findViewById4;
    WebView webView = this.webView;
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    WebView webView2 = this.webView;
    webView2.setWebViewClient(new WebActivityViewClient());
    WebView webView3 = this.webView;
    // The chrome client is handed this activity, not just the WebView.
    webView3.setWebChromeClient(new WebActivityChromeClient(this));
    // Any exception here finishes the activity instead of leaving an empty screen.
    try {
      // Title and page fall back to defaults when the intent does not carry them.
      String stringExtra = getIntent().getStringExtra("activityName");
      if (stringExtra == null) {
        stringExtra = "Legal";
      }
      TextView textView = this.title;
      textView.setText(stringExtra);
      String stringExtra2 = getIntent().getStringExtra("url");
      if (stringExtra2 == null) {
        stringExtra2 = "https://app-legal.example/";
      }
      WebView webView4 = this.webView;
      webView4.loadUrl(stringExtra2);
      CardView cardView = this.loadingPanel;
      // The value 0 is View.VISIBLE, so the loading panel appears once the load has been
      // requested.
      cardView.setVisibility(0);
    } catch (Exception e) {
      finish();
    }
  }


}
