package app.discover;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span size lookup that gives the header at position 0 a span of 3
 * and every other item a span of 1.
 **/
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public int getSpanSize(int position) {
        // Position 0 takes three spans whatever item is bound there.
        return position == 0 ? 3 : 1;
    }

}
