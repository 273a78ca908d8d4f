package io.grpc.internal;

/**
 * Opens grpc-core's package-private counter choice to AdUtils.createLongCounter: a LongAdder-backed
 * counter when the reflection found LongAdder, else an AtomicLong-backed one.
 */
public final class LongCounters {
    /**
     * Must stay in package io.grpc.internal to reach the package-private LongCounterFactory.
     */
    public static LongCounter create() {
        return LongCounterFactory.create();
    }
}
