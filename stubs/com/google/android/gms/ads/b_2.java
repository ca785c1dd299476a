// Stand-in for the ad service's ad request: it only holds the tester ids it was built with.
package com.google.android.gms.ads;

import java.util.List;

public final class b_2 {
    final List<String> testers;

    b_2(List<String> testers) {
        this.testers = testers;
    }
}
