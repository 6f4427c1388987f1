// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions is not served): the
// outcome of one permission request, of which callers read whether it was granted.
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
