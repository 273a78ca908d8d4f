/*
 * Shared singleton giving typed access to two keys of the configuration preferences. Every write
 * goes through apply, so the inherited change listener reports the written key to registered
 * listeners.
 */
package app.config;

public final class AppEvents extends EventDispatcher {
    public static final AppEvents INSTANCE = new AppEvents();

    public final int getAppStartCount() {
        return this.prefs.getInt("app_start_count", 0);
    }

    public final void setAppStartCount(int appStartCount) {
        this.prefs.edit().putInt("app_start_count", appStartCount).apply();
    }

    public final void setNextStarTime(long nextStarTime) {
        this.prefs.edit().putLong("next_star_time", nextStarTime).apply();
    }
}
