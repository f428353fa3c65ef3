/*
 * Empty marker interface beside ProgressCallback under DataCallback, declaring no members.
 */
package app.callback

interface ResultCallback : DataCallback
