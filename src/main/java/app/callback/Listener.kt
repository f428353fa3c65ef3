/*
 * Empty marker interface extending BaseCallback directly, outside the Callback branch.
 */
package app.callback

interface Listener : BaseCallback
