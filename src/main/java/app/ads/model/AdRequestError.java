/*
 * Fixed set of ad request failure kinds, each carrying a readable message that toString returns,
 * so printing or concatenating a constant yields that message instead of the constant's name.
 */
package app.ads.model;

import androidx.annotation.RecentlyNonNull;

public enum AdRequestError {
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),
    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),
    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),
    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    public final String message;

    @Override
    @RecentlyNonNull
    public String toString() {
        return this.message;
    }

    private AdRequestError(String str) {
        this.message = str;
    }
}
