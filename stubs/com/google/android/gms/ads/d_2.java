// Stand-in for the ad service's request builder: b(id) adds a tester id, a() builds the request.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    private final List<String> testers = new ArrayList<>();

    public d_2 b(String testerId) {
        testers.add(testerId);
        return this;
    }

    public b_2 a() {
        return new b_2(new ArrayList<>(testers));
    }
}
