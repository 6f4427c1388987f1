package network.adapter

import app.model.SearchResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    /**
     * The Plain marker sends this response through plainAdapter in RoutingConverterFactory.
     */
    @GET("search")
    @Plain
    fun search(
        @Query("spineIndex") spineId: Int,
        @Query("query") query: String
    ): Call<List<SearchResult>?>?

}
