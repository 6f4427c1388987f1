/*
 * Turns an outgoing value into a JSON request body. The writer bound to the declared type
 * serializes the value to bytes, and those bytes are wrapped with a UTF-8 JSON media type.
 */
package app.converter;

import java.io.IOException;
import java.util.Objects;

import com.fasterxml.jackson.databind.ObjectWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType MEDIA_TYPE
      = MediaType.get("application/json; charset=UTF-8");
  public final ObjectWriter converter;

  public RequestBodyConverter(ObjectWriter converter) {
    this.converter = converter;
  }
  
  @Override 
  public final RequestBody convert(T value) throws IOException {
    ObjectWriter writer = converter;
    // Fails with NullPointerException before any serialization if the factory supplied a null
    // writer.
    Objects.requireNonNull(writer);
    // The writer serializes into a recycled buffer and hands back a copy of its bytes.
    byte[] bytes = writer.writeValueAsBytes(value);
    return RequestBody.create(MEDIA_TYPE, bytes);
  }
}
