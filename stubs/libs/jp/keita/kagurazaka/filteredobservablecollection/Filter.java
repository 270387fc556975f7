// Stand-in for jp.keita.kagurazaka.filteredobservablecollection.Filter (the
// FilteredObservableCollection library), used because that library cannot be had here. Decides
// which items of the source list a FilteredReadOnlyObservableList shows.
package jp.keita.kagurazaka.filteredobservablecollection;

public interface Filter<T> {
    /** True to show the item. */
    boolean execute(T item);
}
