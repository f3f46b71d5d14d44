/*
 * Shows a fixed about text under a custom toolbar. The action bar's built-in title is hidden, so
 * the heading comes from the toolbar's own TextView, and the home arrow closes the screen.
 */
package com.FD.iket.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.FD.iket.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Static screen with the about text.
 */
public class AboutUsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    TextView aboutTv;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the font library apply the default font set up in
        // App.onCreate to every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        aboutTv = findViewById(R.id.about_tv);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("درباره ما");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        aboutTv.setText(R.string.about_text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, and finishing returns to whichever
        // screen launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
