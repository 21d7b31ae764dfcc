/*
 * Holds the Getui service permission name, built from a fixed prefix and the package name as a
 * literal.
 */
package cn.garnetor.richcat;

public final class GetuiManifest {

    /** permission */
    public static final class Permissions {
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService."
                + "cn.garnetor.richcat";
    }
}
