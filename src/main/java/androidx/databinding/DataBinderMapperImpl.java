package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own mapper, which adds the mappers it depends on
 * (baseAdapters, com.evvevia, com.drake.brv).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.game.video.DataBinderMapperImpl());
  }
}
