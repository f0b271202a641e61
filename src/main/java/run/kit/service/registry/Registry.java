package run.kit.service.registry;

/**
 * A service registry, obtained from a {@linkplain RegistryFactory}.
 */
public interface Registry {
}
