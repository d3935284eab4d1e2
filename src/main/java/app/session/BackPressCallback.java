/*
 * Back handler that first tries to pop the navigation back stack and dismisses the sheet only when
 * nothing was popped.
 */
package app.session;

import androidx.navigation.NavController;

import androidx.activity.OnBackPressedCallback;

import com.valtatix.appkit.ui.AppKitSheet;

/**
 * 返回键回调类
 * 用于处理系统返回按钮事件
 */
public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * 优先处理返回事件的对象
     */
    public final NavController state;
    
    /**
     * 底部弹窗
     */
    public final AppKitSheet sheet;
    
    /**
     * 构造函数
     * @param state 优先处理返回事件的对象
     * @param sheet 底部弹窗视图
     */
    public BackPressCallback(NavController state, AppKitSheet sheet) {
        // Passing true makes the callback enabled from the start.
        super(true);
        this.state = state;
        this.sheet = sheet;
    }

    @Override
    public void handleOnBackPressed() {
        boolean handled = state.popBackStack();
        
        // popBackStack returned false, so nothing was popped.
        if (!handled) {
            sheet.dismiss();
        }
    }
}
