/*
 * Plain JUnit checks of AdUtils helpers and AdSize. They cover parsing gRPC status codes from
 * numbers or enum names, choosing load-balancing configs with a fallback to the policy name,
 * adding to and subtracting from request counts with Long.MAX_VALUE as unbounded and zero as the
 * floor, subscribing scalar Flowables directly, and AdSize equality.
 */
package com.talsalin.blockcraft3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.ads.model.AdSize;
import app.util.AdUtils;

import com.google.common.base.VerifyException;

import io.grpc.Status;
import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

public class HelpersTest {

    /**
     * Wraps the values as the list under key codes, the shape parseStatusCodes reads with that
     * key.
     */
    private static Map<String, ?> codes(Object... statuses) {
        return Collections.singletonMap("codes", List.of(statuses));
    }

    @Test
    public void statusCodesParseFromNumbersAndNames() {
        // 4.0 is read as gRPC code 4, DEADLINE_EXCEEDED, while UNAVAILABLE is matched by its enum
        // name.
        assertEquals(EnumSet.of(Status.Code.DEADLINE_EXCEEDED, Status.Code.UNAVAILABLE),
                AdUtils.parseStatusCodes(codes(4.0, "UNAVAILABLE"), "codes"));
        // A fraction, a number with no code, and a name in the wrong case each fail with
        // VerifyException.
        assertThrows(VerifyException.class, () -> AdUtils.parseStatusCodes(codes(4.5), "codes"));
        assertThrows(VerifyException.class, () -> AdUtils.parseStatusCodes(codes(99.0), "codes"));
        assertThrows(VerifyException.class, () -> AdUtils.parseStatusCodes(codes("unavailable"), "codes"));
    }

    @Test
    public void loadBalancingFallsBackToThePolicy() {
        // An empty loadBalancingConfig list falls back to loadBalancingPolicy: ROUND_ROBIN becomes
        // one config keyed round_robin with an empty map.
        Map<String, ?> policy = Map.of("loadBalancingConfig", List.of(), "loadBalancingPolicy", "ROUND_ROBIN");
        assertEquals(List.of(Map.of("round_robin", Map.of())), AdUtils.parseLoadBalancingConfigs(policy));
        List<Map<String, ?>> configs = List.of(Map.of("pick_first", Map.of()));
        // A non-empty list is returned as given, and the policy, even an unknown x, is ignored.
        assertEquals(configs, AdUtils.parseLoadBalancingConfigs(Map.of("loadBalancingConfig", configs, "loadBalancingPolicy", "x")));
    }

    @Test
    public void requestedAmountsStayBetweenZeroAndUnbounded() {
        // Adding 5 to Long.MAX_VALUE - 1 would overflow, so the count saturates at Long.MAX_VALUE,
        // while the call returns the value from before the add.
        AtomicLong requested = new AtomicLong(Long.MAX_VALUE - 1);
        assertEquals(Long.MAX_VALUE - 1, AdUtils.addRequestedCapped(requested, 5));
        assertEquals(Long.MAX_VALUE, requested.get());
        // Long.MAX_VALUE means unbounded, so produced leaves it unchanged and returns it.
        assertEquals(Long.MAX_VALUE, AdUtils.produced(requested, 5));

        List<Throwable> reported = new ArrayList<>();
        // Overproduction is reported to the RxJavaPlugins error handler; capturing it here keeps
        // it from being thrown, and reset in finally restores the default for later tests.
        RxJavaPlugins.setErrorHandler(reported::add);
        try {
            requested.set(5);
            // 5 - 3 leaves 2; taking 7 from 2 would go negative, so the count is clamped to 0 and
            // an IllegalStateException is reported.
            assertEquals(2, AdUtils.produced(requested, 3));
            assertEquals(0, AdUtils.produced(requested, 7));
            assertEquals(0, requested.get());
            assertTrue(reported.get(0) instanceof IllegalStateException);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void scalarSourcesAreSubscribedDirectly() {
        TestSubscriber<Integer> subscriber = new TestSubscriber<>();
        // Flowable.just is a scalar source, so the mapper runs on 3 and the subscriber gets 6 and
        // completes; range(1, 2) is not scalar, so the call returns false.
        assertTrue(AdUtils.subscribeScalar(Flowable.just(3), subscriber, value -> Flowable.just(value * 2)));
        subscriber.assertResult(6);
        assertFalse(AdUtils.subscribeScalar(Flowable.range(1, 2), new TestSubscriber<Integer>(), value -> Flowable.just(value)));
    }

    @Test
    public void adSizesAreEqualByWidthAndHeight() {
        // An AdSize built with width 320 and height 50 must equal BANNER and share its hashCode,
        // even with a different third argument.
        assertEquals(AdSize.BANNER, new AdSize(320, 50, "as"));
        assertEquals(AdSize.BANNER.hashCode(), new AdSize(320, 50, "as").hashCode());
        assertNotEquals(AdSize.BANNER, AdSize.FULL_BANNER);
        assertNotEquals(AdSize.BANNER, null);
    }
}
