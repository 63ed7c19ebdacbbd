/*
 * Marker class that lists the OkHttp Glide integration module by its fully qualified name.
 */
package app.glide;

@GlideModuleSpec(
        modules = "com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule"
)
public class GlideOkHttpRegistration {
}
