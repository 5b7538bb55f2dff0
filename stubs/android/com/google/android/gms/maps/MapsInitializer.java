// Stand-in for Google Maps' MapsInitializer (play-services-maps needs the Play services app, which no
// machine here has). The stand-in map needs no set-up, so initialize does nothing and reports success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
