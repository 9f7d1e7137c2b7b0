/*
 * Reports the build's platform target, which is always the fixed string "fabric".
 */
package architectury_inject_versiontooltips_common_360e5e63b6354070929adc45125fdfea_235b2351666d6c3adcbf3d9c1a4c826dbf6d434fc9aae504a6b172ebeb90c655versiontooltipscommon2011211211devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
