package glide.module;

/**
 * Combines {@link ModuleComponent} and {@link ConfigModule} in a single interface.
 */
@Deprecated
public interface GlideModule extends ModuleComponent, ConfigModule {
}
