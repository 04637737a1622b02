// Stand-in for RecyclerViewHeader (recyclerviewheader2): the header view class the layout names; a plain FrameLayout.
package com.bartoszlipinski.recyclerviewheader2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecyclerViewHeader extends FrameLayout {
    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
