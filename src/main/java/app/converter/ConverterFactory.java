/*
 * Adapts one Jackson ObjectMapper to Retrofit. For each body type Retrofit asks about, the factory
 * resolves it to a JavaType and wraps an ObjectWriter or ObjectReader bound to that type in the
 * matching converter. Both directions therefore share the mapper's configuration.
 */
package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory: it builds request-body and response-body converters, both from the one
 * shared mapper.
 */
public final class ConverterFactory extends Converter.Factory {
  public final ObjectMapper mapper;

  public ConverterFactory(ObjectMapper mapper) {
    this.mapper = mapper;
  }
  
  /**
   * Annotations are never consulted and a converter is always returned, so every request body type
   * is written as JSON.
   */
  @Override
  public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
  Annotation[] methodAnnotations, Retrofit retrofit) {
    JavaType javaType = mapper.getTypeFactory().constructType(type);
    ObjectWriter writer = mapper.writerFor(javaType);
    return new RequestBodyConverter<>(writer);
  }
  
  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
  Annotation[] annotations, Retrofit retrofit) {
    // Resolving the reflective Type keeps generic parameters, so a response declared as List<Foo>
    // is read into Foo elements.
    JavaType javaType = mapper.getTypeFactory().constructType(type);
    ObjectReader reader = mapper.readerFor(javaType);
    return new ResponseBodyConverter<>(reader);
  }
}
