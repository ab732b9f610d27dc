/*
 * Lint-checked set of the six int network type constants that NetworkInfo2 returns and logs.
 */
package com.soltenor.android.service.net;

import androidx.annotation.IntDef;

@IntDef({NetworkInfo2.DISCONNECTED, NetworkInfo2.UNKNOWN, NetworkInfo2.MOBILE_2G, NetworkInfo2.MOBILE_3G,
        NetworkInfo2.MOBILE_4G, NetworkInfo2.WIFI})
public @interface NetworkInfo2$NetworkType {
}
