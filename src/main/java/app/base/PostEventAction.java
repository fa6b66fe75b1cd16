package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action that runs once a remote config refresh has finished, whichever way it went.
 */
@FunctionalInterface
public interface PostEventAction extends Function0<Unit> {
}
