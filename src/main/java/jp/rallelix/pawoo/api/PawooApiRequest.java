/*
 * Serializable factory that builds a typed request Observable from a PawooService.
 */
package jp.rallelix.pawoo.api;

import io.reactivex.Observable;

import java.io.Serializable;

public interface PawooApiRequest<T> extends Serializable {
    Observable<T> createRequestObservable(PawooService pawooService);
}
