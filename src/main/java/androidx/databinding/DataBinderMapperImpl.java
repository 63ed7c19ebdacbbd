package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own mapper, which adds the mappers it depends on
 * (baseAdapters, com.evvevia, com.drake.brv). Until the app's mapper compiles, the com.evvevia
 * mapper is added directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evvevia.DataBinderMapperImpl());
  }
}
