package androidx.databinding;

/**
 * The app's data-binding mapper (what the build tools would generate): it adds the module root
 * mappers, which bring in the mappers they depend on. The roots are app.color.ProfileDataBinderMapper,
 * app.resource.AppBinderMapper and app.resources2.LoginBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private: DataBindingUtil, in this same package, creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new app.color.ProfileDataBinderMapper());
        addMapper(new app.resource.AppBinderMapper());
        addMapper(new app.resources2.LoginBinderMapper());
        // Each root mapper pulls in the mappers its module depends on.
        addMapper(new app.renrador.databinding.RenraDorBinderMapper());
    }
}
