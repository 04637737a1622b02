/*
 * Maps the no-internet dialog layout resource ID to key 1 in a static SparseIntArray sized for one
 * entry.
 */
package com.dalvitra.networkx;

import android.util.SparseIntArray;

import com.wellabex.abouttodie.R;

public class DataBinderMapperImpl {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.content_dialog_no_internet, 1);
    }
}
