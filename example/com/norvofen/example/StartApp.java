/*
 * Runs the app's launcher activity under Robolectric and reports what its screen shows. The
 * launcher is found through the package manager from a MAIN/LAUNCHER intent, loaded by class name
 * and driven through setup(). The main looper is then polled until a dialog exists or about three
 * seconds pass. The decor view is drawn into a bitmap and written as a PNG, and printTexts walks
 * the window's view tree, then the latest dialog's, printing visible text.
 */
package com.norvofen.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the launcher activity is looked up from the manifest, built and
 * shown; the window is saved as a PNG and the texts on screen are printed. Robolectric plays the
 * device (see README, "Start the app"). The start script asks for Robolectric's native graphics where
 * it ships them (x86_64 Linux), so that the PNG shows the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The manifest must declare a launcher activity in this package; its class name then
        // serves both the explicit intent and the class loading below.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // decor view is laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The start-up schedule check runs in the background; give it a few seconds to answer.
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null; i++) {
            // At most 30 rounds of 100 ms; idling the looper runs tasks posted to the main thread,
            // and the loop stops as soon as a dialog exists.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View window = activity.getWindow().getDecorView();
        // A window of zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The system property start.png overrides the path; a relative path is resolved against
        // the working directory.
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; window saved to " + png);
        printTexts(window);
        // Null when no dialog appeared within the wait; only a dialog still showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown or has no visible area is skipped with its whole subtree, so
        // hidden or clipped branches print nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
