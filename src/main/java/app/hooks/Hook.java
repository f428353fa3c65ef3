package app.hooks;

/**
 * Marker super-interface of the hook types; declares no members.
 */
public interface Hook {
}
