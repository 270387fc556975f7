/*
 * A marker event with no data, so only its type carries meaning.
 */
package jp.rallelix.pawoo.event;

public class SwitchDeckEvent {

    public SwitchDeckEvent() {
    }
}
