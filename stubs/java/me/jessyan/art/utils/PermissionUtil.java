// Stand-in for MVPArt's PermissionUtil; only its RequestPermission callback is used.
package me.jessyan.art.utils;

public final class PermissionUtil {

    public interface RequestPermission {
        void onRequestPermissionSuccess();
    }
}
