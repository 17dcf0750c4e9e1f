package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's own mapper, which brings in the base adapters'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can construct it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.peldavia.photosilhouettecreator.DataBinderMapperImpl());
  }
}
