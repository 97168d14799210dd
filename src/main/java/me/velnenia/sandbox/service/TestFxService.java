/*
 * A started service that shows one floating button in its own top-left overlay window and removes
 * the window when the service is destroyed. onCreate inflates the layout and adds it to the
 * WindowManager. Touches and clicks on the button go to DragTouchListener and ToastClickListener,
 * and each of them is given this service.
 */
package me.velnenia.sandbox.service;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import me.velnenia.sandbox.R;

@Deprecated
public class TestFxService extends Service {
    LinearLayout rootView;
    WindowManager mWindowManager;
    LayoutParams mLayoutParams;
    Button mFloatButton;

    static final String TAG = TestFxService.class.getName();

    private void initFloatWindow() {
        mLayoutParams = new WindowManager.LayoutParams();
        // The application context's WindowManager is used, so the overlay is not tied to any
        // activity.
        mWindowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        Log.i(TAG, "mWindowManager--->" + mWindowManager);
        //设置window type
        mLayoutParams.type = LayoutParams.TYPE_PHONE;
        //设置图片格式，效果为背景透明
        mLayoutParams.format = PixelFormat.RGBA_8888;

        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗口至左上角
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //以屏幕左上角为原点，设置x、y初始值
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        //设置悬浮窗口长宽数据
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        //获取浮动窗口视图所在布局

        rootView = (LinearLayout) inflater.inflate(R.layout.float_button, null);
        //添加rootView
        mWindowManager.addView(rootView, mLayoutParams);
        // The view is added before its button is looked up and measured; the button reference is
        // kept for the listeners below.
        mFloatButton = (Button) rootView.findViewById(R.id.btn_float);
        // Measuring with UNSPECIFIED specs gives the button its natural size at once, before any
        // layout pass, so the logged halves are real values.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Log.i(TAG, "Width/2--->" + mFloatButton.getMeasuredWidth() / 2);
        Log.i(TAG, "Height/2--->" + mFloatButton.getMeasuredHeight() / 2);

        //设置监听浮动窗口的触摸移动
        mFloatButton.setOnTouchListener(new DragTouchListener(this));
        //设置点击事件
        mFloatButton.setOnClickListener(new ToastClickListener(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "oncreat");
        initFloatWindow();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView is null if initFloatWindow failed before inflating, and removal is skipped
        // then.
        if (rootView != null) mWindowManager.removeView(rootView);
    }
}
