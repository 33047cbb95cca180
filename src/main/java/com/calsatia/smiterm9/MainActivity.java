package com.calsatia.smiterm9;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the terminal screen and takes scans in its entry field. A keyboard-wedge scanner types the
 * code and ends it with Enter, which hands the text to the settings.
 */
public class MainActivity extends AppCompatActivity {

    cCONFIG mConfig;
    cFLD mEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mConfig = new cCONFIG(this);
        mConfig.Load();

        mEntry = new cFLD(this);
        mEntry.setLocation(0, 0);
        mEntry.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout) findViewById(R.id.ScrollingLayout)).addView(mEntry);
        // Enter is reported on key down and again on key up; the scan is taken once.
        mEntry.setOnEditorActionListener((view, actionId, event) -> {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mConfig.update_config(mEntry.getText().toString()).equals("WRITE")) {
                    mConfig.Load();
                }
                mEntry.setFldText("");
            }
            return true;
        });
        mEntry.requestFocus();
    }
}
