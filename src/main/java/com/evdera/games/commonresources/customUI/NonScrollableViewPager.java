/*
 * A ViewPager whose touch handling can be switched off, so pages change only from code while
 * swipeEnabled is false.
 */
package com.evdera.games.commonresources.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NonScrollableViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping is off until a setter turns it on; setSwipeEnabled and
     * setPagingEnabled both write this same field.
     */
    public boolean swipeEnabled;

    public NonScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getSwipeEnabled() {
        return swipeEnabled;
    }

    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super means the pager neither intercepts touches from
        // its children nor consumes them itself.
        return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled ? super.onTouchEvent(event) : false;
    }

    public final void setPagingEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
