/*
 * Drives MainActivity under Robolectric. One test checks the view nesting and the focused entry
 * field after startup. The other feeds scans through the entry field and checks that a setting
 * takes effect only once a WRITE command is scanned.
 */
package com.calsatia.smiterm9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Mimics a keyboard-wedge scanner: the text is placed, then Enter goes down and up. The
     * activity's listener acts on key down only, so the up event must not stage the scan a second
     * time.
     */
    static void scan(cFLD field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void startShowsTheScreenWithAFocusedEntryField() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup root = activity.findViewById(R.id.root);
        ViewGroup scrollingView = activity.findViewById(R.id.ScrollingView);
        ViewGroup scrollingLayout = activity.findViewById(R.id.ScrollingLayout);
        assertSame(root, scrollingView.getParent());
        assertSame(scrollingView, scrollingLayout.getParent());
        assertSame(activity.mEntry, scrollingLayout.getChildAt(0));
        assertTrue(activity.mEntry.hasFocus());
        assertEquals("127.0.0.1", activity.mConfig.TessHost());
    }

    @Test
    public void scannedSettingsAreWrittenAndLoaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        scan(activity.mEntry, "<PORT,23>");
        // The PORT scan is only staged: the field is cleared, but the loaded port stays 9999 until
        // WRITE.
        assertEquals("", activity.mEntry.getText().toString());
        assertEquals(9999, activity.mConfig.TessPort());
        scan(activity.mEntry, "<WRITE,>");

        // WRITE saves and reloads, so the port now reads 23, and a fresh cCONFIG finds the line in
        // the saved text.
        assertEquals(23, activity.mConfig.TessPort());
        assertTrue(new cCONFIG(activity).Read_Internal_Config().contains("PORT,23"));
    }
}
