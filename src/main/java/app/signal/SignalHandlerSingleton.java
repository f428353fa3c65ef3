/*
 * Holds one shared sun.misc SignalHandler, reached through INSTANCE, whose handle method has an
 * empty body.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalHandlerSingleton implements SignalHandler {

    public static final SignalHandlerSingleton INSTANCE = new SignalHandlerSingleton();

    /**
     * The private constructor stops other code from creating instances, so INSTANCE is the only
     * one.
     */
    private SignalHandlerSingleton() {}

    @Override
    public void handle(Signal signal) {
    }
}
