/*
 * Empty event class; its type alone is the signal, with no data.
 */
package jp.rallelix.pawoo.event

class ContentListScrollEvent
