/*
 * Concrete final form of PaddedAtomicIntegerBase that adds only a serialization version
 * identifier.
 */
package rx.internal.util;

public final class PaddedAtomicInteger extends PaddedAtomicIntegerBase {
    private static final long serialVersionUID = 8781891581317286855L;

}
