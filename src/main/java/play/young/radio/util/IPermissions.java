/*
 * Declares the callbacks a runtime-permission helper implements: requesting permissions, choosing
 * which ones need a rationale, showing that dialog, and receiving the granted, denied and raw
 * result lists.
 */
package play.young.radio.util;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import java.util.List;

public interface IPermissions {
    void onRequestPermissionGranted(List<String> granted);

    void onRequestPermissionDenied(List<String> denied);

    List<String> mshouldShowRequestPermissionRationale(List<String> needs);

    AlertDialog onShowRationaleDialog(List<String> mshowRequestPermission);

    void onMRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void checkRequiredPermission(String... permission);
}
