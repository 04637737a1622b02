package app.discover;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/** Publishes a mutable copy of the loaded users as people suggestions. **/
public final class SuggestionsConsumer<T> implements io.reactivex.functions.Consumer {
    public final DiscoverViewModel viewModel;

    @Override
    public void accept(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // The result of CollectionUtils.toArrayList is cast back to ArrayList, so it must be one or publishing throws
        // ClassCastException.
        List mutableList = CollectionUtils.toArrayList(arrayList);
        viewModel.peopleForSuggestions.setValue((ArrayList) mutableList);
    }

    public SuggestionsConsumer(DiscoverViewModel discoverViewModel) {
        viewModel = discoverViewModel;
    }
}
