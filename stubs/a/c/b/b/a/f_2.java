package a.c.b.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * Stand-in for the ads SDK's ad request (the SDK is not served). It answers every load on the main
 * looper: a unit id of the form ca-app-pub-(16 digits)/(10 digits) loads, any other fails with an
 * invalid request error.
 */
public final class f_2 {
    private static final Pattern UNIT_ID = Pattern.compile("ca-app-pub-\\d{16}/\\d{10}");

    public f_2(a_2 builder) {
    }

    public void answer(String unitId, Runnable onLoaded, Consumer<m> onFailed) {
        boolean valid = unitId != null && UNIT_ID.matcher(unitId).matches();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                onLoaded.run();
            } else {
                onFailed.accept(new m(m.INVALID_REQUEST));
            }
        });
    }

    /** Stand-in for the request builder. */
    public static final class a_2 {
    }
}
