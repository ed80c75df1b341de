package common.app.base.base;

import java.util.List;

/**
 * The answer to a runtime permission request: all granted, or the list of those refused.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
