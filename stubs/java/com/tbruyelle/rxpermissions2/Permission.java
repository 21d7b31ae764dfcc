// Stands in for RxPermissions' com.tbruyelle.rxpermissions2.Permission: whether one requested permission is granted.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
