/*
 * Handles clicks on one suggested person in the feed header: it takes the entry at its fixed
 * position from the adapter's peopleListForSuggestions at click time and passes it, with FALSE, to
 * the adapter's clickListener.
 */
package app.discover.feed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Handles clicks on a suggested person in the feed header:
 * passes that person to the adapter's click listener.
 **/
public final class PersonClickListener implements View.OnClickListener {

    public final PostFeedAdapter.HeaderViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        PostFeedAdapter adapter = holder.adapter;
        Function2<Boolean, Object, Unit> clickListener = adapter.clickListener;
        Boolean openSearch = Boolean.FALSE;
        // The position must still be a valid index when clicked, because the list is read now, not
        // at binding.
        Object item = adapter.peopleListForSuggestions.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "peopleListForSuggestions[i]");
        clickListener.invoke(openSearch, item);
    }

    public PersonClickListener(PostFeedAdapter.HeaderViewHolder viewHolder, int index) {
        holder = viewHolder;
        position = index;
    }

}
