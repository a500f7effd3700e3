/*
 * Exposes an interval's key and type lookups as Kotlin one-argument functions.
 */
package app.lazylist2;

import kotlin.jvm.functions.Function1;

public interface IntervalContent {
    Function1 getKey();

    Function1 getType();
}
