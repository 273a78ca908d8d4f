/*
 * Deprecated wrapper that maps width-and-height sizes onto an a.c.b.b.a.AdSize held in size. It
 * delegates equality, hashing and text to that wrapped object. Two wrappers are equal exactly when
 * their wrapped sizes are equal, so the constants and sizes built later compare by value.
 */
package app.ads.model;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public final class AdSize {
    @RecentlyNonNull
    public static final AdSize ADAPTIVE_BANNER = new AdSize(-1, -2, "mb");
    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");
    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");
    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");
    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
    public final a.c.b.b.a.AdSize size;

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        // This check also rejects null, since instanceof is false for null, so a null argument
        // returns false rather than throwing.
        if (!(obj instanceof AdSize)) {
            return false;
        }
        return this.size.equals(((AdSize) obj).size);
    }

    @Override
    public int hashCode() {
        // Delegates to the same wrapped object as equals, so equal wrappers always produce equal
        // hash codes.
        return this.size.hashCode();
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        // Returns the wrapped object's m field as the text form.
        return this.size.m;
    }

    public AdSize(@RecentlyNonNull a.c.b.b.a.AdSize size) {
        this.size = size;
    }

    // the type string is not used
    public AdSize(int width, int height, String type) {
        this(new a.c.b.b.a.AdSize(width, height));
    }
}
