package app.callback

/**
 * Common super-interface of Callback and Listener; declares no members.
 */
interface BaseCallback
