/*
 * Event carrying an instance URL as typed, with no validation here.
 */
package jp.rallelix.pawoo.event

class UpdateInputInstanceEvent(val instanceUrl: String)
