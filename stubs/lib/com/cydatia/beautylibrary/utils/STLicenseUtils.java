// Stand-in for the beauty SDK's licence check (com.cydatia.beautylibrary.utils). The check stays in force: it needs
// the SDK licence file in the app's assets, and none is shipped, so it fails.
package com.cydatia.beautylibrary.utils;

import android.content.Context;
import java.io.InputStream;

public class STLicenseUtils {
    private static final String LICENSE_FILE = "beauty_sdk.lic";

    public static boolean checkLicense(Context context) {
        try (InputStream in = context.getAssets().open(LICENSE_FILE)) {
            return in.read() >= 0 && verify(in);
        } catch (Exception e) {
            return false;
        }
    }

    /** Only the vendor's native library can verify a licence; without it no licence is accepted. */
    private static boolean verify(InputStream licence) {
        return false;
    }
}
