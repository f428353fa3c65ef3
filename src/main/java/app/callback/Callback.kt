/*
 * Marker interface extending BaseCallback, declaring no members itself.
 */
package app.callback

interface Callback : BaseCallback
