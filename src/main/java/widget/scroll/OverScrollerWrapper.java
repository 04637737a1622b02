/*
 * Adapts ScrollerBase to Android's OverScroller: the constructor builds one OverScroller from the
 * context, and computeScrollOffset advances it, returning true while a scroll or fling is still
 * running.
 */
package widget.scroll;

import android.content.Context;
import android.widget.OverScroller;

public class OverScrollerWrapper extends ScrollerBase {

    public final OverScroller scroller;

    public OverScrollerWrapper(Context context) {
        super();

        scroller = new OverScroller(context);

    }

    @Override
    public boolean computeScrollOffset() {

        return scroller.computeScrollOffset();

    }
}
