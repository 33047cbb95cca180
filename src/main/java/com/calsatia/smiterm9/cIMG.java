/*
 * Shows an image stretched to fill a fixed box at absolute pixel offsets inside a RelativeLayout.
 * The constructor places it at 0,0 with a 100 by 100 size, and setLocation and setSize each
 * rebuild the layout params from all four stored values, so either may be called first. The view
 * is kept out of focus so key input stays with other views.
 */
package com.calsatia.smiterm9;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/*
Image view placed by absolute coordinates inside a RelativeLayout.
 */
public class cIMG extends androidx.appcompat.widget.AppCompatImageView {

    int iXloc=0,iYloc=0,iXsize=100,iYsize=100;

    public cIMG(Context context) {
        super(context);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                iXsize,iYsize);
        lp.leftMargin = iXloc;
        lp.topMargin = iYloc;
        this.setLayoutParams(lp);

        this.setVisibility(View.VISIBLE);
        // FIT_XY stretches the image to the box on each axis, ignoring its aspect ratio.
        this.setScaleType(ImageView.ScaleType.FIT_XY);

        // Turning off both kinds of focus keeps the image out of focus traversal and touch focus.
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }

    public void setLocation (int iX, int iY){
        iXloc=iX;
        iYloc=iY;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                iXsize,iYsize);
        lp.leftMargin = iXloc;
        lp.topMargin = iYloc;
        this.setLayoutParams(lp);
    }

    public void setSize(int iXSize, int iYSize){
        iXsize=iXSize;
        iYsize=iYSize;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                iXsize,iYsize);
        lp.leftMargin = iXloc;
        lp.topMargin = iYloc;
        this.setLayoutParams(lp);
    }
}
