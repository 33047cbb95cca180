/*
 * Tests cFLD inside the started MainActivity's scrolling layout. It covers placement and
 * colouring, text length rules, entry flags and AIAG mode bits, and the selection handles that
 * Scroll_Handle moves. placed() adds each new field to the layout before use, so getLayoutParams
 * returns RelativeLayout params that the placement asserts can cast.
 */
package com.calsatia.smiterm9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class cFLDTest {

    MainActivity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    RelativeLayout mLayout = mActivity.findViewById(R.id.ScrollingLayout);

    cFLD placed() {
        cFLD field = new cFLD(mActivity);
        mLayout.addView(field);
        return field;
    }

    /**
     * Rasterises the drawable into a 4x4 bitmap and samples an inner pixel. This gives the colour
     * it actually paints after any tint, which a resource id alone cannot show.
     */
    static int drawnColor(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 4, 4);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    /**
     * Robolectric records the resource id a drawable was inflated from; the button and handle
     * asserts compare against that.
     */
    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fieldIsPlacedCutColouredAndBlinks() {
        cFLD field = placed();
        field.setLocation(10, 20);
        field.setSize(100, 30);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) field.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals(100, lp.width);
        assertEquals(30, lp.height);

        // With a limit of 5, setFldText cuts ABCDEFG to ABCDE.
        field.setMaxLength(5);
        field.setFldText("ABCDEFG");
        assertEquals("ABCDE", field.getText().toString());

        field.setForeColor(Color.RED);
        field.setBackColor(Color.BLUE);
        assertEquals(Color.RED, field.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) field.getBackground()).getColor());

        // An exact BUTTON type replaces the plain ColorDrawable with the mybutton drawable tinted
        // by the back colour.
        field.setType("BUTTON");
        field.setBackColor(Color.GREEN);
        assertEquals(R.drawable.mybutton, resourceOf(field.getBackground()));
        assertEquals(Color.GREEN, drawnColor(field.getBackground()));
        // A second button tinted red must not reach the first one's constant state, which still
        // draws green.
        cFLD other = placed();
        other.setType("BUTTON");
        other.setBackColor(Color.RED);
        assertEquals(Color.GREEN, drawnColor(field.getBackground().getConstantState().newDrawable()));

        // StartBlinking installs the mBlinking animation on the view, and StopBlinking clears it.
        field.StartBlinking();
        assertSame(field.mBlinking, field.getAnimation());
        field.StopBlinking();
        assertNull(field.getAnimation());
    }

    @Test
    public void textRulesAndOnlyExactButtonKeepsTheDrawable() {
        cFLD field = placed();
        // The watcher records isFilterBlocked while setFldText is changing the text. It must be
        // true then and false again afterwards.
        boolean[] blockedDuringSet = {false};
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                blockedDuringSet[0] = field.isFilterBlocked();
            }
            public void afterTextChanged(Editable s) {}
        });
        field.setFldText("AB");
        assertTrue(blockedDuringSet[0]);
        assertFalse(field.isFilterBlocked());

        // A negative limit is clamped to 0, which then lets no text in.
        field.setMaxLength(-3);
        assertEquals(0, field.getMaxLength());
        field.setFldText("AB");
        assertEquals("", field.getText().toString());

        // Type matching is case-sensitive: lowercase button keeps the plain ColorDrawable
        // background.
        field.setType("button");
        field.setBackColor(Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) field.getBackground()).getColor());
    }

    @Test
    public void entryFlagsAndAiagModeBits() {
        cFLD field = placed();
        // Turning echo off masks input as a password, and turning alphanumeric off leaves
        // numeric-only entry.
        field.setEchoCharacters(false);
        field.setAlphaNumeric(false);
        field.setBarcodeOnly(true);
        field.setAutoTab(true);
        assertTrue(field.isPassword());
        assertTrue(field.isNumericOnly());
        assertTrue(field.isBarcodeOnly());
        assertTrue(field.isAutoTab());

        assertFalse(field.isAIAG());
        // Mode 0 sets both prefix flags and clears the other three. 0x1F flips all five, so the
        // prefix flags are true when their bit is clear and the rest are true when it is set.
        field.setAIAG("P", 0);
        assertTrue(field.isAIAG());
        assertTrue(field.AIAG_DisplayPrefix());
        assertTrue(field.AIAG_TransmitPrefix());
        assertFalse(field.AIAG_TransmitGroup());
        assertFalse(field.AIAG_AllowOverwrite());
        assertFalse(field.AIAG_CursorPriority());
        field.setAIAG("P", 0x1F);
        assertFalse(field.AIAG_DisplayPrefix());
        assertFalse(field.AIAG_TransmitPrefix());
        assertTrue(field.AIAG_TransmitGroup());
        assertTrue(field.AIAG_AllowOverwrite());
        assertTrue(field.AIAG_CursorPriority());
    }

    @Test
    public void selectionMovesTheActiveHandleAndOffersOnlyCutCopyPaste() {
        cFLD field = placed();
        field.setFldText("0123456789");
        field.setSelection(2, 6);
        // The active handle shows handles_selected and the other shows plain handles.
        // Scroll_Handle moves only the active one, so -1 takes the start from 2 to 1 and, after
        // the switch, +2 takes the end from 6 to 8.
        field.setUseLeftHandle(true);
        assertEquals(R.drawable.handles_selected, resourceOf(field.getTextSelectHandleLeft()));
        assertEquals(R.drawable.handles, resourceOf(field.getTextSelectHandleRight()));
        field.Scroll_Handle(-1);
        assertEquals(1, field.getSelectionStart());
        assertEquals(6, field.getSelectionEnd());

        field.setUseLeftHandle(false);
        assertEquals(R.drawable.handles, resourceOf(field.getTextSelectHandleLeft()));
        assertEquals(R.drawable.handles_selected, resourceOf(field.getTextSelectHandleRight()));
        field.Scroll_Handle(2);
        assertEquals(1, field.getSelectionStart());
        assertEquals(8, field.getSelectionEnd());

        // onPrepareActionMode removes every other item, here Select all, and leaves cut, copy and
        // paste in that order.
        Menu menu = new RoboMenu();
        menu.add("Select all");
        field.getCustomSelectionActionModeCallback().onPrepareActionMode(null, menu);
        assertEquals(3, menu.size());
        assertEquals(android.R.id.cut, menu.getItem(0).getItemId());
        assertEquals(android.R.id.copy, menu.getItem(1).getItemId());
        assertEquals(android.R.id.paste, menu.getItem(2).getItemId());
    }

    @Test
    public void handlesKeepWithinTheTextNeverCollapseAndResetWhenCollapsed() {
        cFLD field = placed();
        field.setFldText("0123456789");
        field.setSelection(2, 6);
        field.setUseLeftHandle(true);
        // Moves that would meet the other handle or leave the text are not applied. On the right,
        // 6-4 would reach the start at 2 and 6+5 would pass the length 10; had either been
        // clamped, the end would no longer be 6.
        field.Scroll_Handle(4);
        field.Scroll_Handle(-3);
        assertEquals(2, field.getSelectionStart());
        assertEquals(6, field.getSelectionEnd());

        field.setUseLeftHandle(false);
        field.Scroll_Handle(-4);
        field.Scroll_Handle(5);
        assertEquals(2, field.getSelectionStart());
        assertEquals(6, field.getSelectionEnd());

        field.setUseLeftHandle(true);
        // Collapsing the selection to a caret switches back to the right handle, which becomes the
        // highlighted one.
        field.setSelection(3);
        assertFalse(field.getUseLeftHandle());
        assertEquals(R.drawable.handles_selected, resourceOf(field.getTextSelectHandleRight()));
    }
}
