package androidx.databinding;

/**
 * The app's data-binding mapper (what the build tools would generate): it adds the module root
 * mappers, which bring in the mappers they depend on. The roots are app.color.ProfileDataBinderMapper,
 * app.resource.AppBinderMapper and app.resources2.LoginBinderMapper; each is added here once it
 * compiles (their bindings wait for the image viewer and settings views).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.profile.UserCenterBinderMapper());
        addMapper(new app.renrador.databinding.RenraDorBinderMapper());
    }
}
