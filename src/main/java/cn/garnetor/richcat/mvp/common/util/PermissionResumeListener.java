package cn.garnetor.richcat.mvp.common.util;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

final class PermissionResumeListener implements RationaleListener {

    @Override
    public void showRequestPermissionRationale(int i, Rationale inputResumer) {
        // 继续请求权限
        inputResumer.resume();
    }
}
