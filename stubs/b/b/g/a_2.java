package b.b.g;

import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Bridge from the shrunk name under which the app calls MultiDex to the real MultiDex.
 */
public final class a_2 {
    private a_2() {
    }

    /** MultiDex.install */
    public static void a(Context context) {
        MultiDex.install(context);
    }
}
