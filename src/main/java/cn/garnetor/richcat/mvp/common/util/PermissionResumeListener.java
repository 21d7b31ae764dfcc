/*
 * Permission rationale listener that shows the user no explanation and immediately resumes the
 * pending permission request, for any request code.
 */
package cn.garnetor.richcat.mvp.common.util;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

final class PermissionResumeListener implements RationaleListener {

    @Override
    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
        // 继续请求权限
        rationale.resume();
    }
}
