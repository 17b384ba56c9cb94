/*
 * Immutable wrapper for one int, which is set once in the constructor. The Companion object has no
 * members; its public constructor takes a DefaultConstructorMarker and ignores it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValueHolder {

    public static final Companion Companion = new Companion(null);

    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
