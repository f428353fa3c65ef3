/*
 * Declares an empty interface that adds nothing beyond extending Hook.
 */
package app.hooks;

public interface Listener extends Hook {
}
