/*
 * Turns one terminal screen field into a single-line EditText placed at absolute pixel offsets in
 * a RelativeLayout, rebuilding its layout params from the stored location and size whenever either
 * changes. The caller sets the field type, colors, length limit, entry flags and an AIAG data
 * string with a bit mask, then reads them back through the getters and is* methods. Text set from
 * code goes through setFldText, which truncates it and raises the filter-blocked flag around the
 * change. The edit-menu callback records whether the menu is open, setUseLeftHandle picks the
 * highlighted handle, and Scroll_Handle moves that handle and scrolls it into view.
 */
package com.calsatia.smiterm9;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.Field;

/**
 * Terminal screen field placed by absolute coordinates inside a RelativeLayout.
 * Holds the field attributes (type, colors, entry options, AIAG settings) and
 * manages the text selection handles.
 */
public class cFLD extends androidx.appcompat.widget.AppCompatEditText {

    /**
     * Fades the field from invisible to opaque; the constructor sets it to reverse and repeat
     * forever, so it pulses until StopBlinking clears it.
     */
    Animation mBlinking = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Button background loaded once in the constructor and tinted again on each
     * setDrawableBackColor call.
     */
    Drawable unwrappedDrawable;

    /**
     * miMaxLength limits setFldText only, 128 by default.
     */
    int miLocX = 0, miLocY = 0, miSizeX = 0, miSizeY = 0, miDistance = -1, miMaxLength = 128;
    int miForegroundColor = Color.BLACK, miBackgroundColor = Color.WHITE;
    int miAIAGMode = 0;
    String msAIAGData = "";
    String msType = "ENTRY";

    boolean mbTransmitOnEntry = false, mbEchoCharacters = true, mbAlphaNumeric = true, mbBarcodeOnly = false,
            mbAutoTab = false, mbSerial = false, mbInverted = false, mbTouched = false, mbFilterBlocked = false,
            mbUppercaseBlocked = false, mbMenuVisible = false, mbUseLeftHandle = false;


    public void StartBlinking() {
        this.startAnimation(mBlinking);
    }

    public void StopBlinking() {
        this.clearAnimation();
    }

    /**
     * @param context Base class constructor
     */
    public cFLD(Context context) {
        super(context);

        unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.mybutton, null);

        this.setText("");
        this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.setIncludeFontPadding(false);
        // setRawInputType below then replaces the reported input class with TYPE_CLASS_NUMBER
        // without replacing the key listener set here.
        this.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.setSingleLine(true);
        this.setVisibility(View.VISIBLE);
        this.setPadding(0, 0, 0, 0);
        this.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        this.setTextColor(miForegroundColor);
        this.setBackgroundColor(miBackgroundColor);
        // mbMenuVisible follows the menu's life: set on create and prepare, cleared on any item
        // click or on destroy, and read by onSelectionChanged.
        this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {   //Call back events for the copy/paste editmenu
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mbMenuVisible = true;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Clearing first leaves only cut, copy and paste, in that order, whatever the
                // system put in the menu.
                menu.clear();
                menu.add(0, android.R.id.cut, 1, android.R.string.cut);
                menu.add(0, android.R.id.copy, 2, android.R.string.copy);
                menu.add(0, android.R.id.paste, 3, android.R.string.paste);
                mbMenuVisible = true;
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                mbMenuVisible = false;
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                mbMenuVisible = false;
            }
        });

        // One fade takes 330 ms after a 20 ms offset, so with REVERSE a full dim-and-back cycle
        // lasts 660 ms.
        mBlinking.setDuration(330);
        mBlinking.setStartOffset(20);
        mBlinking.setRepeatMode(Animation.REVERSE);
        mBlinking.setRepeatCount(Animation.INFINITE);

        // Starts in right-handle mode, the same state onSelectionChanged restores whenever the
        // selection collapses.
        setUseLeftHandle(false);
    }

    public void setLocation(int iXloc, int iYloc) {
        if (miLocX < 0) miLocX = 0;
        if (miLocY < 0) miLocY = 0;
        miLocX = iXloc;
        miLocY = iYloc;
        // LoadParms rebuilds from all four stored values, so setLocation and setSize can be called
        // in either order.
        LoadParms();
    }

    public void setSize(int iXSize, int iYSize) {
        if (miSizeX < 0) miSizeX = 0;
        if (miSizeY < 0) miSizeY = 0;
        miSizeX = iXSize;
        miSizeY = iYSize;
        LoadParms();
    }

    /**
     * A new LayoutParams is built on every call; its margins give the top-left corner, so location
     * (10, 40) and size 80 by 20 fill the box from x 10 to 90 and y 40 to 60.
     */
    private void LoadParms(){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(miSizeX, miSizeY);
        lp.leftMargin = miLocX;
        lp.topMargin = miLocY;
        this.setLayoutParams(lp);
    }

    public void setFldText(String sText) {

        // With miMaxLength 5, "ABCDEFG" becomes "ABCDE"; with 0 the field is emptied.
        if (sText.length() > miMaxLength && miMaxLength >= 0) {
            sText = sText.substring(0, miMaxLength);
        }
        // Listeners that check isFilterBlocked can tell this text came from code and not from the
        // user; the flag drops back right after setText.
        this.mbFilterBlocked = true;     //block filter event colors/text captures
        this.setText(sText);
        this.mbFilterBlocked = false;
    }

    public void setMaxLength(int iLength) {
        // Zero or negative lengths are stored as 0, so later setFldText calls empty the field.
        if (iLength > 0) {
            miMaxLength = iLength;
        } else {
            miMaxLength = 0;
        }
    }

    public int getMaxLength() {
        return miMaxLength;
    }

    public void setForeColor(int iColor) {
        this.setTextColor(iColor);
        miForegroundColor = iColor;
    }

    public int getForeColor() {
        return miForegroundColor;
    }

    public void setBackColor(int iColor) {
        // The type test is case-sensitive, so setType("BUTTON") has to come before setBackColor
        // for the tinted drawable to be used.
        if (getType().equals("BUTTON")) {
            //buttons keep their drawable background and get it tinted
            setDrawableBackColor(iColor);
        } else {
            this.setBackgroundColor(iColor);
        }
        // The color is stored in both branches, so getBackColor reports it whether it became a
        // tint or a plain background.
        miBackgroundColor = iColor;
    }

    /**
     * Tints the button drawable through DrawableCompat and uses it as the background.
     *
     * @param iColor Color to set the internal background tint for a type "button" field entity
     */
    public void setDrawableBackColor(int iColor) {
        // Each call wraps the drawable loaded in the constructor and tints it. mutate() keeps the
        // tint off the state that every drawable from the same resource shares.
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable.mutate());
        // The tint is applied to the wrapped drawable, and setBackground makes that wrapper the
        // field background.
        DrawableCompat.setTint(wrappedDrawable, iColor);
        this.setBackground(wrappedDrawable);
    }

    public int getBackColor() {
        return miBackgroundColor;
    }

    public void setDistance(int iDistance) {
        miDistance = iDistance;
    }

    public int getDistance() {
        return miDistance;
    }

    public void setType(String sType) {
        msType = sType;
    }

    public String getType() {
        return msType;
    }

    public void setTouched(boolean bTouched) {
        mbTouched = bTouched;
    }

    public boolean isTouched() {
        return mbTouched;
    }

    public void setTransmitOnEntry(boolean bOnEntry) {
        mbTransmitOnEntry = bOnEntry;
    }

    public boolean isTransmitOnEntry() {
        return mbTransmitOnEntry;
    }

    public void setEchoCharacters(boolean bEcho) {
        mbEchoCharacters = bEcho;
    }

    public void setAlphaNumeric(boolean bDataType) {
        mbAlphaNumeric = bDataType;
    }

    public void setBarcodeOnly(boolean bData) {
        mbBarcodeOnly = bData;
    }

    public void setAutoTab(boolean bTab) {
        mbAutoTab = bTab;
    }

    public void setInverted(boolean bInverted) {
        mbInverted = bInverted;
    }

    public void setUppercaseBlocked(boolean bBlock) {
        mbUppercaseBlocked = bBlock;
    }

    public void setFilterBlocked(boolean bBlock) {
        mbFilterBlocked = bBlock;
    }

    public boolean isAutoTab() {
        return mbAutoTab;
    }

    public boolean isPassword() {
        // Not echoing characters is reported as a password field.
        return !mbEchoCharacters;
    }

    public boolean isNumericOnly() {
        // Numeric-only is the inverse of the alphanumeric flag, which starts true.
        return !mbAlphaNumeric;
    }

    public boolean isBarcodeOnly() {
        return mbBarcodeOnly;
    }

    public boolean isInverted() {
        return mbInverted;
    }

    public boolean isUppercaseBlocked() {
        return mbUppercaseBlocked;
    }

    public boolean isFilterBlocked() {
        return mbFilterBlocked;
    }

    public void setAIAG(String sAIAGData, int iAIAGMode) {
        msAIAGData = sAIAGData;
        miAIAGMode = iAIAGMode;
    }

    public boolean isAIAG() {
        // True once non-empty AIAG data has been set.
        return !msAIAGData.equals("");
    }

    public String AIAG_Data() {
        return msAIAGData;
    }

    public boolean AIAG_DisplayPrefix() {
        // Unlike the other bits, bits 0x01 and 0x02 are inverted: mode 0 gives true for both
        // prefix checks, and mode 3 gives false for both.
        return (miAIAGMode & 0x01) != 1;
    }

    public boolean AIAG_TransmitPrefix() {
        return (miAIAGMode & 0x02) != 2;
    }

    public boolean AIAG_TransmitGroup() {
        // Mode 0x14 (20) makes this and AIAG_CursorPriority true while AIAG_AllowOverwrite stays
        // false.
        return (miAIAGMode & 0x04) == 4;
    }

    public boolean AIAG_AllowOverwrite() {
        return (miAIAGMode & 0x08) == 8;
    }

    public boolean AIAG_CursorPriority() {
        return (miAIAGMode & 0x10) == 16;
    }

    public boolean isMenuVisible() {
        return mbMenuVisible;
    }

    /**
     * @return true if the left selection handle is the active one
     */
    public boolean getUseLeftHandle() {
        return mbUseLeftHandle;
    }

    /**
     * @param bUseLeft true to make the left selection handle the active one
     */
    public void setUseLeftHandle(boolean bUseLeft) {
        // Left mode draws the left and middle handles with handles_selected and the right with
        // handles; right mode draws the left plain and the other two selected.
        if (bUseLeft) {
            mbUseLeftHandle = true;
            setCustomHandles(R.drawable.handles_selected, R.drawable.handles_selected, R.drawable.handles);
        } else {
            mbUseLeftHandle = false;
            setCustomHandles(R.drawable.handles, R.drawable.handles_selected, R.drawable.handles_selected);
        }

    }

    /**
     * @param selStart position of the beginning of the highlight
     * @param selEnd   position of the end of the highlight
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed selection (start equal to end) is a bare cursor, so left-handle mode is
        // dropped and the next selection starts with the right handle active.
        if (selStart == selEnd) {    //collapsed selection: restore the default handles

            if (mbUseLeftHandle) {
                setUseLeftHandle(false);
                Log.i("SmiTerm", "<<TRAP>> reset handle");
            }
        } else if (mbMenuVisible) {
            //keep the selection ordered while the edit menu is shown
            if (getSelectionStart() > getSelectionEnd()) {
                setSelection(getSelectionEnd(), getSelectionStart());
            }
            Log.i("SmiTerm", "<<TRAP>> menu event");

        }
    }

    public void Scroll_Field(int iPosition) {
        // Posting defers bringPointIntoView until the UI thread has finished its current work,
        // such as the selection change Scroll_Handle makes just before.
        post(new Runnable() {
            public void run() {
                bringPointIntoView(iPosition);
            }
        });
    }

    public void Scroll_Handle(int iOffset) {
        // The active handle moves by iOffset, e.g. with length 10, selection 3 to 7 and left mode,
        // offset -1 gives 2 to 7; a move that would pass 0 or the length keeps the old position.
        int iMaxLength = getText().length(), iStart = getSelectionStart(), iEnd = getSelectionEnd(), iTemp;

        if (getUseLeftHandle()) {
            iTemp = iStart + iOffset;
            // With selection 6 to 7 and offset +1 the left handle would meet the right one, so it
            // stays at 6 and the highlight is kept.
            if (iTemp == iEnd) iTemp = iStart;//highlight will collapse forward
            if (iTemp < 0 || iTemp > iMaxLength) {
                iTemp = iStart;    //Do not enable change, return to exact defined selection point
            }
            // When the whole text is selected and the left handle stays at 0, the selection is
            // first set reversed (end to 0) and then, on the next line, ascending.
            if (iTemp == 0 && iStart == 0 && iEnd == iMaxLength) {
                setSelection(iEnd, iTemp);
            }
            setSelection(iTemp, iEnd);
            Scroll_Field(iTemp);
        } else {
            iTemp = iEnd + iOffset;
            // Right-hand case: a move that would land on the start position keeps the old end.
            if (iStart == iTemp) {
                iTemp = iEnd;         //Highlight will collapse forward and clear
            }
            if (iTemp < 0 || iTemp > iMaxLength) {
                iTemp = iEnd;           // Place cursor without altering
            }
            // Mirror of the full-selection case above: the right handle stays at the end, the
            // selection is set reversed and then ascending.
            if (iStart == 0 && iTemp == iMaxLength && iEnd == iMaxLength) {
                setSelection(iTemp, iStart);
            }
            setSelection(iStart, iTemp);
            Scroll_Field(iTemp);
        }
    }

    /**
     * Sets the selection handle drawables; below API 29 through reflection on TextView and its Editor.
     */
    public void setCustomHandles(int left, int middle, int right) {
        // From API 29 the public TextView setters apply all three drawables.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            setTextSelectHandleLeft(left);
            setTextSelectHandle(middle);
            setTextSelectHandleRight(right);
        }else {
            try {
                // Older releases have no setters, so the resource ids are written into TextView's
                // private fields by reflection.
                Field selectHandleLeftField = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
                selectHandleLeftField.setAccessible(true);
                selectHandleLeftField.setInt(this, left);

                Field selectHandleField = TextView.class.getDeclaredField("mTextSelectHandleRes");
                selectHandleField.setAccessible(true);
                selectHandleField.setInt(this, middle);

                Field selectHandleRightField = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
                selectHandleRightField.setAccessible(true);
                selectHandleRightField.setInt(this, right);

                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(this);
                // An existing Editor already holds loaded handle drawables; replacing them lets
                // the new look show without recreating the handles.
                if (editor != null) {
                    Class<?> editorClass = editor.getClass();

                    Field handleLeft = editorClass.getDeclaredField("mSelectHandleLeft");
                    handleLeft.setAccessible(true);
                    handleLeft.set(editor, ContextCompat.getDrawable(getContext(), left));

                    Field handleMiddle = editorClass.getDeclaredField("mSelectHandleCenter");
                    handleMiddle.setAccessible(true);
                    handleMiddle.set(editor, ContextCompat.getDrawable(getContext(), middle));

                    Field handleRight = editorClass.getDeclaredField("mSelectHandleRight");
                    handleRight.setAccessible(true);
                    handleRight.set(editor, ContextCompat.getDrawable(getContext(), right));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
