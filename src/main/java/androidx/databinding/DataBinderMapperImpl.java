package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it hands each layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.nortaro.xfoldx.DataBinderMapperImpl());
    }
}
