package jp.rallelix.pawoo.view.fragment

import jp.keita.kagurazaka.filteredobservablecollection.Filter
import jp.rallelix.pawoo.model.Status

/**
 * Implemented by fragments that provide a filter for timeline statuses.
 */
interface TimelineFilterable {

    /**
     * [Filter] applied to timeline statuses.
     */
    val timelineFilter: Filter<Status>
}
