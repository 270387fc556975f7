/*
 * Serializable factory for a StreamContent Observable built from a PawooStreamingService, parallel
 * to PawooApiRequest.
 */
package jp.rallelix.pawoo.api;

import io.reactivex.Observable;

import java.io.Serializable;

import jp.rallelix.pawoo.model.StreamContent;

public interface PawooStreamingApiRequest extends Serializable {
    Observable<StreamContent> createStreamingRequestObservable(PawooStreamingService pawooStreamingService);
}
