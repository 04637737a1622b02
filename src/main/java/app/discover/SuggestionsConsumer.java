package app.discover;

import e.q.a.a;

import java.util.ArrayList;
import java.util.List;

/** Publishes a mutable copy of the loaded users as people suggestions. **/
public final class SuggestionsConsumer<T> implements w.c.u.b {
    public final DiscoverViewModel viewModel;

    @Override
    public void e(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // The result of a.Y is cast back to ArrayList, so it must be one or publishing throws
        // ClassCastException.
        List mutableList = a.Y(arrayList);
        viewModel.peopleForSuggestions.i((ArrayList) mutableList);
    }

    public SuggestionsConsumer(DiscoverViewModel discoverViewModel) {
        viewModel = discoverViewModel;
    }
}
