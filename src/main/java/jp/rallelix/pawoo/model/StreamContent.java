/*
 * Pairs a stream event kind with an untyped payload, which readers must cast according to event.
 */
package jp.rallelix.pawoo.model;

public class StreamContent {
    public StreamEvent event;
    public Object data;

    public StreamContent(StreamEvent event, Object data) {
        this.event = event;
        this.data = data;
    }
}
