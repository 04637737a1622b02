/*
 * Scroller that keeps OverScrollerWrapper's behavior, reporting whether the wrapped OverScroller
 * is still moving.
 */
package widget.scroll;

import android.content.Context;

public class BasicScroller extends OverScrollerWrapper {

  public BasicScroller(Context context) {
    super(context);

  }

  @Override
  public boolean computeScrollOffset() {

   return scroller.computeScrollOffset();

  }

}
