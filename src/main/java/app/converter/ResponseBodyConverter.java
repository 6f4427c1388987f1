/*
 * Parses a response body into the declared type by streaming its characters through the type-bound
 * reader, then closes the body.
 */
package app.converter;

import java.io.IOException;
import java.io.Reader;

import com.fasterxml.jackson.databind.ObjectReader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final ObjectReader converter;

  public ResponseBodyConverter(ObjectReader converter_) {
    this.converter = converter_;
  }
  
  @Override
  public final T convert(ResponseBody value) throws IOException {
    try {
      ObjectReader reader = this.converter;
      Reader charStream = value.charStream();
      return reader.readValue(charStream);
    } finally {
      // Runs whether readValue returns or throws, so the body is released on parse failures too.
      value.close();
    }
  }
}
