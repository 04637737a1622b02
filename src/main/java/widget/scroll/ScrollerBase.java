/*
 * Abstract base declaring one computeScrollOffset method returning a boolean, with the scrolling
 * work left to subclasses.
 */
package widget.scroll;

public abstract class ScrollerBase {


    public abstract boolean computeScrollOffset();

}
