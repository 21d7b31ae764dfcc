// Stand-in for MVPArt's PermissionUtil; only its RequestPermission callback (a_2, xa = onRequestPermissionSuccess) is used.
package me.jessyan.art.c;

public final class j {

    public interface a_2 {
        void xa();
    }
}
