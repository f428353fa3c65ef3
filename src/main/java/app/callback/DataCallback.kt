/*
 * Empty marker interface under Callback, extended by progress and result callbacks.
 */
package app.callback

interface DataCallback : Callback
