/*
 * Checks that cIMG, added to the started activity's scrolling layout, keeps its size when only the
 * location is set and keeps its margins when the size is set later. It also checks that the image
 * stretches to fill its bounds and takes no focus.
 */
package com.calsatia.smiterm9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class cIMGTest {

    @Test
    public void imageKeepsLocationAndSizeThroughEitherCall() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        cIMG image = new cIMG(activity);
        ((RelativeLayout) activity.findViewById(R.id.ScrollingLayout)).addView(image);

        image.setLocation(5, 6);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // setLocation alone leaves the size at 100 by 100.
        assertEquals(100, lp.width);
        assertEquals(100, lp.height);
        image.setSize(40, 30);
        lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
        assertEquals(5, lp.leftMargin);
        assertEquals(6, lp.topMargin);
        assertEquals(40, lp.width);
        assertEquals(30, lp.height);

        // FIT_XY stretches the image to the set size without keeping its aspect ratio.
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        assertFalse(image.isFocusable());
        assertFalse(image.isFocusableInTouchMode());
    }
}
