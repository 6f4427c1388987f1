/*
 * Checks Retrofit wiring for SearchApi and a RoutingConverterFactory that chooses between two
 * Jackson converter factories: one names fields in snake_case, the other uses default names. Echo
 * offers one call whose method and body carry @Annotated and one that has neither. The server
 * starts when each test instance is built and shuts down after the test.
 */
package network.adapter

import app.converter.ConverterFactory
import app.model.SearchResult
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class SearchApiTest {
    interface Echo {
        @POST("echo")
        @Annotated
        fun echo(@Body @Annotated body: SearchResult): Call<Map<String, Any>>

        @POST("raw")
        fun raw(@Body body: SearchResult): Call<Map<String, Any>>
    }

    private val server = MockWebServer().apply { start() }
    /**
     * The snake_case factory comes first and the default-naming factory second.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(RoutingConverterFactory(
            ConverterFactory(ObjectMapper().setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)),
            ConverterFactory(ObjectMapper())))
        .build()

    @After
    fun stop() = server.shutdown()

    @Test
    fun searchParsesTheResultList() {
        // The reply uses camelCase field names and must parse into a one-element SearchResult
        // list.
        server.enqueue(MockResponse().setBody("[{\"spineIndex\":3,\"href\":\"ch3.xhtml\",\"offset\":40,\"text\":\"a tree\"}]"))
        val results = retrofit.create(SearchApi::class.java).search(3, "tree")!!.execute().body()!!
        assertEquals(listOf(SearchResult(3, "ch3.xhtml", 40, "a tree")), results)
        // Both arguments go out as query parameters, spineIndex first.
        assertEquals("/search?spineIndex=3&query=tree", server.takeRequest().path)
    }

    @Test
    fun bodiesGoThroughTheConverterTheirMarkerNames() {
        server.enqueue(MockResponse().setBody("{}"))
        retrofit.create(Echo::class.java).echo(SearchResult(1, "a", 2, "b")).execute()
        val request = server.takeRequest()
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"))
        // spine_index in the body shows the marked call was converted with the snake_case mapper.
        assertEquals("{\"spine_index\":1,\"href\":\"a\",\"offset\":2,\"text\":\"b\"}", request.body.readUtf8())
        // with no marker the factory declines and Retrofit finds no converter
        assertThrows(IllegalArgumentException::class.java) {
            retrofit.create(Echo::class.java).raw(SearchResult())
        }
    }
}
