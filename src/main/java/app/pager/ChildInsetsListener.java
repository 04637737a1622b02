/*
 * Implements k.a for a PagerView. It runs o.p on the view and, unless f() is true, passes that
 * result through o.e for each child, then returns g applied to the per-side minimum of the seed
 * values and every child's values.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import u.h.j.k;
import u.h.j.o;
import u.h.j.z_2;

public class ChildInsetsListener implements k {
	public final PagerView parent;
	/**
	 * Scratch rect reused on every call; its left, top, right and bottom hold b(), d(), c() and
	 * a() respectively.
	 */
	public final Rect insets;

	public ChildInsetsListener(PagerView parent) {
		this.parent = parent;
		this.insets = new Rect();
	}

	// Dispatches the insets to every child and returns the smallest values among them.
	@Override
	public z_2 a(View v, z_2 windowInsets) {
		z_2 insets = o.p(v, windowInsets);
		if (insets.f()) {
			return insets;
		}
		Rect r = this.insets;
		r.left = insets.b();
		r.top = insets.d();
		r.right = insets.c();
		r.bottom = insets.a();
		int count = parent.getChildCount();
		for (int i = 0; i < count; ++i) {
			z_2 childInsets = o.e(parent.getChildAt(i), insets);
			r.left = Math.min(childInsets.b(), r.left);
			r.top = Math.min(childInsets.d(), r.top);
			r.right = Math.min(childInsets.c(), r.right);
			r.bottom = Math.min(childInsets.a(), r.bottom);
		}
		return insets.g(r.left, r.top, r.right, r.bottom);
	}
}
