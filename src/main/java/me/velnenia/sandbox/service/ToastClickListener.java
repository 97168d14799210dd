/*
 * Handles clicks by showing a short "onClick" toast, using the service as the Context.
 */
package me.velnenia.sandbox.service;

import android.view.View;
import android.widget.Toast;

class ToastClickListener implements View.OnClickListener {
    final TestFxService service;

    ToastClickListener(TestFxService service) {
        this.service = service;
    }

    public void onClick(View v) {
        Toast.makeText(service, "onClick", Toast.LENGTH_SHORT).show();
    }
}
