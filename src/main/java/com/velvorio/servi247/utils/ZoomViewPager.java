/*
 * Plain ViewPager with only the two constructors, the second being the one used when the view is
 * inflated from an XML layout.
 */
package com.velvorio.servi247.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

//---ViewPager de las fotos grandes del producto---
public class ZoomViewPager extends ViewPager {

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
