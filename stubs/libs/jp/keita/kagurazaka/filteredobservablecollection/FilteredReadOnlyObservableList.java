// Stand-in for jp.keita.kagurazaka.filteredobservablecollection.FilteredReadOnlyObservableList
// (the FilteredObservableCollection library), used because that library cannot be had here. A
// read-only view of the source list's items that pass the filter, in source order, filtered again
// whenever the source changes or the filter is set.
package jp.keita.kagurazaka.filteredobservablecollection;

import android.databinding.ListChangeRegistry;
import android.databinding.ObservableList;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class FilteredReadOnlyObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    private final ObservableList<T> source;
    private final ListChangeRegistry callbacks = new ListChangeRegistry();
    private Filter<T> filter = item -> true;
    private List<T> items = new ArrayList<>();

    public FilteredReadOnlyObservableList(ObservableList<T> source) {
        this.source = source;
        source.addOnListChangedCallback(new SourceCallback<>(this));
        refilter();
    }

    public void setFilter(Filter<T> filter) {
        this.filter = filter;
        refilter();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    private void refilter() {
        List<T> filtered = new ArrayList<>();
        for (T item : source) {
            if (filter.execute(item)) {
                filtered.add(item);
            }
        }
        items = filtered;
        callbacks.notifyChanged(this);
    }

    /** Holds the view weakly, so the source does not keep a dropped view alive. */
    private static class SourceCallback<T> extends OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<FilteredReadOnlyObservableList<T>> view;

        SourceCallback(FilteredReadOnlyObservableList<T> view) {
            this.view = new WeakReference<>(view);
        }

        private void sourceChanged(ObservableList<T> source) {
            FilteredReadOnlyObservableList<T> list = view.get();
            if (list == null) {
                source.removeOnListChangedCallback(this);
            } else {
                list.refilter();
            }
        }

        @Override
        public void onChanged(ObservableList<T> sender) {
            sourceChanged(sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            sourceChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            sourceChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            sourceChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            sourceChanged(sender);
        }
    }
}
