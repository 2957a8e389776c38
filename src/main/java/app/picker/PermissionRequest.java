/*
 * Holds, in final fields, a callback object, the permission names to request and the request code.
 */
package app.picker;

public final class PermissionRequest {
    public final h.n_2 callback;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequest(h.n_2 baseActivity, String[] strArr, int i) {
        this.requestCode = i;
        this.callback = baseActivity;
        this.permissions = strArr;
    }
}
