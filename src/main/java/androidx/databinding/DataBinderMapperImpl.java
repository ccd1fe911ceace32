package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands every layout to the app module's
 * mapper, which collects the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.elrirex.app.DataBinderMapperImpl());
  }
}
