/*
 * Declares an empty interface with no methods or constants.
 */
package app.hooks;

public interface Marker {
}
