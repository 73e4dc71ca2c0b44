/*
 * Fetches the things list with a suspending Retrofit GET, keeping the full HTTP response.
 */
package app.data.server

import app.data.server.model.ServerThingResponse
import retrofit2.Response
import retrofit2.http.GET

interface ServerThingService {
    @GET("things")
    suspend fun fetchThings(): Response<ServerThingResponse>
}
