package a.c.b.b.a;

/**
 * Stand-in for the ads SDK's ad size (the SDK is not served): a width and a height in dp, equal
 * when both are equal.
 */
public final class AdSize {
    public final int width;
    public final int height;
    /** The size as text, such as "320x50". */
    public final String m;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.m = width + "x" + height;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AdSize && ((AdSize) obj).width == width && ((AdSize) obj).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
