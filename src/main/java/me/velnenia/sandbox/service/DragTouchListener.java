/*
 * Lets a floating window be dragged: each touch event moves the service's shared layout params so
 * the button's centre sits under the finger, then pushes them to the window manager.
 */
package me.velnenia.sandbox.service;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

// 悬浮窗拖动
class DragTouchListener implements View.OnTouchListener {
    final TestFxService service;

    DragTouchListener(TestFxService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Centres horizontally on the finger; e.g. rawX 500 with a 100 px wide button gives x 450.
        service.mLayoutParams.x = (int)event.getRawX() - service.mFloatButton.getMeasuredWidth() / 2;
        Log.i(TestFxService.TAG, "RawX" + event.getRawX());
        Log.i(TestFxService.TAG, "X" + event.getX());
        service.mLayoutParams.y = (int)event.getRawY() - service.mFloatButton.getMeasuredHeight() / 2 - 25;
        Log.i(TestFxService.TAG, "RawY" + event.getRawY());
        Log.i(TestFxService.TAG, "Y" + event.getY());
        //更新悬浮球控件位置
        service.mWindowManager.updateViewLayout(service.rootView, service.mLayoutParams);
        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }

}
