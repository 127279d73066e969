// Stand-in for the ad SDK's MyUmengUtils: the analytics stand-in needs no setup.
package common.sdk.core.lib.base.umeng;

import android.content.Context;

public class MyUmengUtils {

    public static void initUmeng(Context context) {
    }
}
