package me.velnenia.sandbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.UpdateServer;

/**
 * The README's start command (not a test): starts the app through its launcher intent on a device
 * with a few apps, follows each screen it opens, prints the view tree and writes a screenshot
 * under target/. The first start shows the guide; its start button leads to the main screen; a
 * second launcher start (a later run) opens the main screen, shown with its drawer open. The
 * stand-in update server (stubs/server) answers the main screen's update check meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        UpdateServer server = new UpdateServer(80, new File("stubs/server/release.properties"));
        TestDevice.install("com.example.mail", 10101, "Mail");
        TestDevice.install("com.example.maps", 10102, "Maps");
        TestDevice.install("com.example.camera", 10103, "Camera");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ralralia.privacy", "me.velnenia.sandbox.ui.activity.SplashActivity");

        Activity guide = follow(launcher);
        show(guide, "start-1-guide");
        guide.findViewById(R.id.btn1).performClick();
        follow(Shadows.shadowOf(guide).getNextStartedActivity());

        Activity main = follow(launcher);
        main.findViewById(R.id.btn_menu).performClick();
        show(main, "start-2-main");
        server.stop();
    }

    /** Starts the intent's activity and then each activity it starts, until one stays. */
    private static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            intent = activity.isFinishing() ? Shadows.shadowOf(activity).getNextStartedActivity() : null;
        }
        return activity;
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(decor, "");
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
