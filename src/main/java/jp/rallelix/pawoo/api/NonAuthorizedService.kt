/*
 * Retrofit endpoints for the local public timeline and for paging onward from it.
 */
package jp.rallelix.pawoo.api

import io.reactivex.Observable
import jp.rallelix.pawoo.model.Status
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface NonAuthorizedService {
    @GET("/api/v1/timelines/public?local=true")
    fun getLocalTimeLine(@Query("since_id") sinceId: String? = null): Observable<Response<List<Status>>>

    @GET
    fun getNextStatuses(@Url nextUrl: String): Observable<Response<List<Status>>>
}
