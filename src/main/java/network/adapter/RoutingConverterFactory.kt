/*
 * Routes Retrofit body conversion to one of two delegate factories, chosen by an Annotated or
 * Plain marker in the annotation array Retrofit passes in. Request and response lookups both scan
 * that array in order, so the first marker found decides. With no marker the method returns null
 * and Retrofit moves on to its next registered factory.
 */
package network.adapter

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

// Picks the delegate converter factory by the marker annotation found on the parameter or method.
class RoutingConverterFactory(
    val annotatedAdapter: Converter.Factory,
    val plainAdapter: Converter.Factory,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,

        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Only the parameter's own annotations are scanned here, so a marker that appears only in
        // methodAnnotations does not route the request.
        for (annotation in annotations) {
            if (annotation is Annotated) {
                return annotatedAdapter.requestBodyConverter(
                    type,
                    annotations,
                    methodAnnotations,
                    retrofit
                )
            } else if (annotation is Plain) {
                return plainAdapter.requestBodyConverter(
                    type,
                    annotations,
                    methodAnnotations,
                    retrofit
                )
            }
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,

        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // For responses Retrofit passes the method's annotations, so the @Plain on
        // SearchApi.search selects plainAdapter.
        for (annotation in annotations) {
            if (annotation is Annotated) {
                return annotatedAdapter.responseBodyConverter(
                    type,
                    annotations,
                    retrofit
                )
            } else if (annotation is Plain) {
                return plainAdapter.responseBodyConverter(type, annotations, retrofit)
            }
        }
        // Null is Retrofit's signal that this factory cannot convert the type.
        return null
    }
}
