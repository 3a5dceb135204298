// Stands in for androidx.multidex.MultiDex under the obfuscated name h.p.a that
// NumberColoringApplication imports: install hands on to the real library.
package h.p;

import android.content.Context;

import androidx.multidex.MultiDex;

public class a {

    /** install(Context) */
    public static void l(Context context) {
        MultiDex.install(context);
    }
}
