package app.converter;

import java.io.IOException;
import java.io.Reader;

import jj.b0_2;

import n2.r_2;

import zk.j_2;

public final class ResponseBodyConverter<T> implements j_2 {
  public final r_2 converter;

  public ResponseBodyConverter(r_2 converter_) {
    this.converter = converter_;
  }
  
  @Override
  public final Object convert(Object value_) throws IOException {
	b0_2 value = (b0_2) value_;
    try {
      r_2 reader = this.converter;
      Reader charStream = value.charStream();
      // The body is parsed straight from its character stream. It is closed in finally even when
      // parsing throws.
      return reader.b(reader.c(reader.e.e(charStream)));
    } finally {
      value.close();
    }
  }
}
