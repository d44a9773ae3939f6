/*
 * Keeps a single shared Context in a public static field.
 */
package melnoren.script.javafun;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
