/*
 * Loads the native library named "oo000oo" when the class is initialised.
 */
package android.arch.core.util;

public class Method {
    static {
        System.loadLibrary("oo000oo");
    }
}
