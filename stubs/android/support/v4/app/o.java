// Stand-in for the support library's fragment activity (obfuscated name, served by no reachable
// registry): an Activity whose f() hands back its fragment manager.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class o extends Activity {
    public FragmentManager f() {
        return getFragmentManager();
    }
}
