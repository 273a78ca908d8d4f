package app.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;

import app.config.AppEvents;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;

import io.grpc.InternalServiceProviders;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.LongCounter;
import io.grpc.internal.LongCounters;
import io.grpc.internal.ServiceConfigUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public final class AdUtils {

    public static LongCounter createLongCounter() {
        return LongCounters.create();
    }

    public static Disposable emptyDisposable() {
        return Disposables.empty();
    }

    /**
     * Returns null when JsonUtil.getList yields no list; otherwise an unmodifiable set, where duplicate
     * entries collapse into one.
     */
    public static Set<Status.Code> parseStatusCodes(
            final Map<String, ?> serviceConfig, final String serviceMethod) {
        List<?> statuses = JsonUtil.getList(serviceConfig, serviceMethod);

        if (statuses == null) {
            return null;
        }
        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object status : statuses) {
            if (status instanceof Double) {
                // Numbers arrive as Double: 4.0 passes the integral check, 4.5 fails it.
                int code = ((Double) status).intValue();
                Verify.verify(
                        code == ((Double) status).doubleValue(),
                        "Status code %s is not integral",
                        status);
                Status.Code statusCode = Status.fromCodeValue(code).getCode();
                // Rejects a number whose looked-up code has a different value.
                Verify.verify(statusCode.value() == ((Double) status).intValue(), "Status code %s is not valid", status);
                codes.add(statusCode);
            } else if (status instanceof String) {
                try {
                    // valueOf is case-sensitive: "UNKNOWN" is accepted, "unknown" is not.
                    codes.add(Status.Code.valueOf((String) status));
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + status + " is not valid", e);
                }
            } else {
                throw new VerifyException(
                        "Can not convert status code "
                                + status
                                + " to Status.Code, because its type is "
                                + status.getClass());
            }
        }
        return Collections.unmodifiableSet(codes);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, ?>> parseLoadBalancingConfigs(
            Map<String, ?> serviceConfig) {
        // Entries under "loadBalancingConfig" take precedence; "loadBalancingPolicy" is used only
        // when that list is absent or empty.
        List<Map<String, ?>> configs = new ArrayList<>();
        if (serviceConfig.containsKey("loadBalancingConfig")) {
            List<?> rawConfigs = JsonUtil.getList(serviceConfig, "loadBalancingConfig");
            if (rawConfigs != null) {
                JsonUtil.checkObjectList(rawConfigs);
            }
            configs.addAll(
                    (List<Map<String, ?>>)
                            (List<?>)
                                    rawConfigs);
        }
        if (configs.isEmpty()) {
            // No LoadBalancingConfig found.  Fall back to the LoadBalancingPolicy
            String policy = JsonUtil.getString(serviceConfig, "loadBalancingPolicy");
            if (policy != null) {
                // Convert the policy to a config with an empty body.
                Map<String, ?> fakeConfig = Collections.singletonMap(policy.toLowerCase(Locale.ROOT),
                        Collections.<String, Object>emptyMap());
                configs.add(fakeConfig);
            }
        }
        return Collections.unmodifiableList(configs);
    }

    private static boolean isAndroid(ClassLoader cl) {
        try {
            // The class is only located, not initialized; any Exception counts as not Android.
            Class.forName("android.app.Application", /*initialize=*/ false, cl);
            return true;
        } catch (Exception e) {
            // If Application isn't loaded, it might as well not be Android.
            return false;
        }
    }

    /**
     * On Android only the hardcoded classes are built, each through its public no-arg constructor;
     * elsewhere ServiceLoader is used. Providers rejected by accessor.isAvailable are dropped, and the
     * rest are sorted by descending priority, then by descending class name.
     */
    static public <T> List<T> loadProviders(Class<T> clazz,
                                            Iterable<Class<?>> hardcoded,
                                            ClassLoader cl,
                                            InternalServiceProviders.PriorityAccessor<T> accessor) {
        Iterable<T> candidates;
        if (isAndroid(cl)) {
            List<T> list = new ArrayList<>();
            for (Class<?> c : hardcoded) {
                try {
                    list.add(c.asSubclass(clazz).getConstructor().newInstance());
                } catch (Throwable t) {
                    // Any failure, Errors included, becomes a ServiceConfigurationError that names
                    // the class.
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s", c.getName(), t), t);
                }
            }
            candidates = list;
        } else {
            candidates = ServiceLoader.load(clazz, cl);
            // If the given loader finds nothing, load(Class) retries with the thread's context
            // class loader.
            if (!candidates.iterator().hasNext()) {
                // fall back to the default class loader
                candidates = ServiceLoader.load(clazz);
            }
        }
        List<T> ret = new ArrayList<>();
        for (T provider : candidates) {
            if (accessor.isAvailable(provider)) {
                ret.add(provider);
            }
        }
        Collections.sort(ret, Collections.reverseOrder((T first, T second) -> {
            int priorityDifference = accessor.getPriority(first) - accessor.getPriority(second);
            return priorityDifference != 0 ? priorityDifference : first.getClass().getName().compareTo(second.getClass().getName());
        }));
        return Collections.unmodifiableList(ret);
    }

    /**
     * Hides the status bar, the navigation bar and the action bar.
     */
    public static final void hideSystemUi(Activity activity) {
        // ORs onto the current flags so earlier visibility flags are kept. IMMERSIVE_STICKY lets a
        // swipe show the bars briefly before they hide again.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                // Unchecked cast: a support action bar of any other type throws ClassCastException.
                WindowDecorActionBar decorActionBar = (WindowDecorActionBar) supportActionBar;
                decorActionBar.hide();
            }
        }
    }

    /**
     * True within one day after the remove-ads reward was granted.
     */
    public static final boolean isAdRemoved() {
        // A missing key reads as 0, so the difference is huge and the result is false. A start
        // time in the future gives a negative difference and is also false.
        long time = System.currentTimeMillis() - AppEvents.INSTANCE.prefs.getLong("remove_ad_start_time", 0L);
        // Both ends of the 24 h window are inclusive.
        return 0 <= time && DateUtils.DAY_IN_MILLIS >= time;
    }

    /**
     * Maps a cancelled context to a status; returns null if the context is not cancelled.
     */
    public static Status contextStatus(io.grpc.Context ctx) {
        Preconditions.checkNotNull(ctx, "context must not be null");
        if (!ctx.isCancelled()) {
            return null;
        }
        Throwable cancellationCause = ctx.cancellationCause();
        if (cancellationCause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        } else if (cancellationCause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cancellationCause.getMessage()).withCause(cancellationCause);
        } else {
            Status status = Status.fromThrowable(cancellationCause);
            return (Status.Code.UNKNOWN.equals(status.getCode())) && (status.getCause() == cancellationCause)
                    ? Status.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause)
                    : status.withCause(cancellationCause);
        }
    }

    /**
     * Subscribes directly when the source is a Callable; returns false otherwise.
     */
    public static <T, R> boolean subscribeScalar(Publisher<T> source,
                                                 Subscriber<? super R> s,
                                                 Function<? super T, ? extends Publisher<? extends R>> mapper) {
        // Returns true for every Callable source. On every early exit s.onSubscribe(empty) is called
        // before s.onError or s.onComplete.
        EmptySubscription empty = EmptySubscription.INSTANCE;
        if (source instanceof Callable<?>) {
            @SuppressWarnings("unchecked")
            Callable<T> supplier = (Callable<T>) source;

            T t;

            try {
                t = supplier.call();
            } catch (Throwable ex) {
                // Fatal errors propagate to the caller instead of reaching s.
                rethrowFatal(ex);
                s.onSubscribe(empty);
                s.onError(ex);
                return true;
            }

            // A null value completes s without emitting.
            if (t == null) {
                s.onSubscribe(empty);
                s.onComplete();
                return true;
            }

            Publisher<? extends R> publisher2;

            try {
                publisher2 = Objects.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                s.onSubscribe(empty);
                s.onError(ex);
                return true;
            }

            // A second Callable is read directly, and its value is handed to s through ScalarSubscription without
            // subscribing to publisher2.
            if (publisher2 instanceof Callable) {
                @SuppressWarnings("unchecked")
                Callable<R> supplier2 = (Callable<R>) publisher2;
                R v;
                try {
                    v = supplier2.call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    s.onSubscribe(empty);
                    s.onError(ex);
                    return true;
                }
                if (v == null) {
                    s.onSubscribe(empty);
                    s.onComplete();
                    return true;
                }
                s.onSubscribe(new ScalarSubscription<>(s, v));
            } else {
                publisher2.subscribe(s);
            }
            return true;
        }
        return false;
    }

    /**
     * Null in gives null out. Each map must have exactly one key, the policy name, for example
     * {"round_robin": {}}.
     */
    public static List<ServiceConfigUtil.LbConfig> parseServiceConfigs(List<Map<String, ?>> serviceConfigs) {
        if (serviceConfigs == null) {
            return null;
        }
        List<ServiceConfigUtil.LbConfig> result = new ArrayList<>();
        for (Map<String, ?> serviceConfig : serviceConfigs) {
            if (serviceConfig.size() != 1) {
                throw new RuntimeException("There are " + serviceConfig.size()
                        + " fields in a LoadBalancingConfig object. Exactly one" + " is expected. Config=" + serviceConfig);
            }
            String policyName = serviceConfig.entrySet().iterator().next().getKey();
            result.add(new ServiceConfigUtil.LbConfig(
                    policyName,
                    JsonUtil.getObject(serviceConfig, policyName)));
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Atomically adds n to the requested amount, capped at {@link Long#MAX_VALUE}.
     *
     * @param requested the atomic holding the requested amount
     * @param n         the amount to add
     * @return the previous requested amount
     */
    public static long addRequestedCapped(AtomicLong requested, long n) {
        // Retries until the CAS wins. Long.MAX_VALUE means unbounded: it is never changed, and it
        // is returned as is.
        for (; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = saturatedAdd(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }

    }

    /**
     * Assumes both arguments are non-negative. Overflow wraps to a negative number, so
     * Long.MAX_VALUE + 1 returns Long.MAX_VALUE, but so would a true negative sum such as 1 +
     * (-5).
     */
    public static long saturatedAdd(long a, long b) {
        long naiveSum = a + b;
        return naiveSum < 0L ? Long.MAX_VALUE : naiveSum;
    }

    /**
     * Atomically subtracts n from the requested amount; a result below zero is reported and set to zero.
     *
     * @param requested the atomic holding the requested amount
     * @param n         the amount produced
     * @return the new requested amount
     */
    public static long produced(AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            // An unbounded amount is never decremented.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            // For example, r = 5 and n = 7 gives -2, which is reported and stored as 0.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    /**
     * Returns the next power of two.
     */
    public static int nextPowerOfTwo(int v) {
        // v=5: v-1=4 has 29 leading zeros, so 1<<3 = 8. v=8 gives 8, and v=1 gives 1. This is
        // meaningful only for 1..2^30; above that 1<<31 is Integer.MIN_VALUE.
        return 1 << (32 - Integer.numberOfLeadingZeros(v - 1));
    }

    public static final boolean startIntent(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context requires NEW_TASK. The flag is
            // added to the caller's Intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the activity of this app that the class name names; false for a null name or when it
     * cannot start.
     */
    public static final boolean openTargetActivity(Activity activity, String className) {
        if (className == null) {
            return false;
        }
        return startIntent(activity, new Intent().setClassName(activity, className));
    }

    public static final boolean startUri(Context context, String uri) {
        if (uri == null) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(uri, 0);
            if (intent != null) {
                return startIntent(context, intent);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only these three are rethrown; anything else returns normally for the caller to handle.
     */
    public static void rethrowFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
