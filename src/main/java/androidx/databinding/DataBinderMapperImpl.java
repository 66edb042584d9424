package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. Adding the app's mapper also adds the mappers it
 * lists in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evbevan.android.apps.szosa.caregivers.DataBinderMapperImpl());
  }
}
