package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jj.b0_2;
import jj.z_2;

import n2.e_2;
import n2.h_2;
import n2.q_2;
import n2.r_2;
import n2.s_2;
import n2.x_2;

import zk.a0_2;
import zk.j_2;

/**
 * Converter factory: a() builds request-body converters and b() builds response-body converters,
 * both from the one shared mapper.
 */
public final class ConverterFactory extends j_2.a_2 {
  public final q_2 mapper;

  public ConverterFactory(q_2 mapper) {
    this.mapper = mapper;
  }
  
  @Override
  public final j_2<?, z_2> a(Type type, Annotation[] parameterAnnotations,
  Annotation[] methodAnnotations, a0_2 retrofit) {
    // The type is resolved again on every call, and nothing is cached here.
    h_2 javaType = mapper.d.k(type);
    q_2 objectMapper = mapper;
    x_2 config = objectMapper.g;
    s_2 writer = new s_2(objectMapper, config, javaType);
    return new RequestBodyConverter<>(writer);
  }
  
  @Override
  public final j_2<b0_2, ?> b(Type type,
  Annotation[] annotations, a0_2 retrofit) {
    h_2 javaType = mapper.d.k(type);
    q_2 objectMapper = mapper;
    e_2 config = objectMapper.j;
    r_2 reader = new r_2(objectMapper, config, javaType);
    return new ResponseBodyConverter<>(reader);
  }
}
