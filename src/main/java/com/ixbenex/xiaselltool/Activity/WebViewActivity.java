/*
 * Opens a screen that loads the intent's "url" extra in a WebView and shows its "title" extra as
 * the header text.
 */
package com.ixbenex.xiaselltool.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixbenex.xiaselltool.R;

public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below, which search this layout.
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.idtt)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.id_web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
