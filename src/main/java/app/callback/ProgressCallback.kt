/*
 * Empty marker interface extending DataCallback, adding no members of its own.
 */
package app.callback

interface ProgressCallback : DataCallback
