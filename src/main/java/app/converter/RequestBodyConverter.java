package app.converter;

import java.io.IOException;
import java.util.Objects;

import jj.t_2;
import jj.z_2;

import n2.s_2;

import zk.j_2;

public final class RequestBodyConverter<T> implements j_2 {
  public static final t_2 MEDIA_TYPE
      = t_2.a("application/json; charset=UTF-8");
  public final s_2 converter;

  public RequestBodyConverter(s_2 converter) {
    this.converter = converter;
  }
  
  @Override 
  public final Object convert(Object value) throws IOException {
    s_2 writer = converter;
    Objects.requireNonNull(writer);
	// The buffer is created from the writer's factory. Its bytes are copied out before its block
	// is handed back below.
	m2.c_2 buffer = new m2.c_2(writer.f.b());
    try {
      writer.a(writer.f.c(buffer), value);
    } catch (f2.j_2 e) {
      throw e;
    } catch (IOException e) {
      throw n2.j_2.f(e);
    }
    // The bytes are copied before g() runs and before the block is recycled, because the block may
    // be reused.
    byte[] bytes = buffer.h();
	buffer.g();
    // 归还缓冲块以便复用
    m2.a_2 recycler = buffer.c;
    if (recycler != null) {
      byte[] block = buffer.f;
      if (block != null) {
        recycler.a[2] = block;
        // Clearing buffer.f stops this buffer from handing the same block back a second time.
        buffer.f = null;
      }
    }
    return z_2.create(MEDIA_TYPE, bytes);
  }
}
