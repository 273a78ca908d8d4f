/*
 * Static helpers for building strings and logging them, plus two binder helpers. Most of them take
 * their pieces in order and join them with string concatenation or a StringBuilder. The append
 * helpers write into a builder the caller owns, so its earlier content stays in front and the
 * builder remains changed after the call.
 */
package app.util.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    public static RemoteException remoteError(String text, Throwable cause) {
        // Passes the text and cause to a.c.b.b.b.a_2.h4, then returns rather than throws a fresh
        // RemoteException that carries neither of them.
        a.c.b.b.b.a_2.h4(text, cause);
        return new RemoteException();
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // Recycles the parcel after reading, so the caller must not use it again; asInterface
        // yields null when the stored binder is null.
        parcel.recycle();
        return wrapper;
    }

    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static int multiplyDivideAdd(int value, int mul, int div, int add) {
        // Multiplies before dividing, so the integer division truncates only once. Example: value
        // 5, mul 3, div 2, add 1 gives 15 / 2 = 7, plus 1 is 8. A div of 0 throws
        // ArithmeticException, and a large product wraps around int.
        return ((value * mul) / div) + add;
    }

    public static String concatLong(String str, long value) {
        return str + value;
    }

    public static String concatWithObject(String prefix, Fragment obj, String suffix) {
        // A null Fragment appears as the text null; otherwise its toString is used.
        return prefix + obj + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        // Returns the builder's whole text, not just a and b.
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String appendPositionAndText(XmlPullParser parser, StringBuilder sb, String part) {
        sb.append(parser.getPositionDescription());
        sb.append(part);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithParts(int capacity, String a, int b, String c, int d) {
        // capacity only sizes the initial buffer; longer content still grows it.
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilder(String seed) {
        return new StringBuilder().append(seed);
    }

    public static int hashTimes(String str, int offset, int multiplier) {
        // Overflow wraps silently, so the result can be negative.
        return (str.hashCode() + offset) * multiplier;
    }

    public static void appendWithLong(StringBuilder sb, String part1, long value, String part3) {
        sb.append(part1);
        sb.append(value);
        sb.append(part3);
    }

    public static String buildString(int capacity, String part1, int value) {
        return new StringBuilder(capacity).append(part1).append(value).toString();
    }

    public static String buildStringWithParts(int capacity, String part1, int value, String part3, int part4) {
        return new StringBuilder(capacity).append(part1).append(value).append(part3).append(part4).toString();
    }

    public static void appendAndWarn(StringBuilder sb, String part1, String part2, String tag) {
        sb.append(part1);
        sb.append(part2);
        // Logs the builder's entire content, including anything it held before this call.
        Log.w(tag, sb.toString());
    }

    public static void appendFourVoid(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendAndWarnLast(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        Log.w(tag, sb.toString());
    }

    public static String buildStringWithLong(int capacity, String part1, long value) {
        return new StringBuilder(capacity).append(part1).append(value).toString();
    }

    public static String buildStringWithLongSuffix(int capacity, String part1, long value, String part3) {
        return new StringBuilder(capacity).append(part1).append(value).append(part3).toString();
    }

    public static String concatInt(String str, int value) {
        return str + value;
    }
}
