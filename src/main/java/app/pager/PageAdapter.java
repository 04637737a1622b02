/*
 * Declares the contract a page source must fill: a page count, creating and removing the item at a
 * position, marking the primary item, start and finish calls around updates, matching views to
 * items, and saving and restoring state.
 */
package app.pager;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapter {
	public abstract int getCount();

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

	public abstract void finishUpdate(ViewGroup container);

	public abstract boolean isViewFromObject(View view, Object object);

	public abstract void startUpdate(ViewGroup container);

	public abstract void restoreState(Parcelable state, ClassLoader classLoader);

	public abstract Parcelable saveState();

	public PageAdapter() {
		new DataSetObservable();
	}
}
