/*
 * Hosts one walkthrough under Host. It starts the welcome screen, advances the clock so the app
 * starts its next screen, builds that screen, then prints the visible texts of both screens and of
 * the first dialog shown.
 */
package cn.garnetor.richcat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.mvp.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: hosts the app under Robolectric against the server stand-in. Launches WelcomeActivity as
 * the launcher would, grants the permissions a user would, lets the app route on, and prints what each
 * screen shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(Host.class)
public class Start {

    @Test
    public void run() throws Exception {
        System.out.println("server stand-in: " + Host.server().url());
        Host.grantAll();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        show(screen);
        // Four seconds of looper time lets whatever the welcome screen posted within that span
        // run, including the start of its next screen.
        Host.later(4000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next screen's class is read from the started intent, so the walkthrough follows
        // wherever the app routes. It fails with an exception if no activity was started.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(type, next).setup().get();
        // Waits up to ten seconds for any dialog to be shown before printing the screen.
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        show(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("  dialog:");
        print(dialog.getWindow().getDecorView(), "    ");
    }

    private static void show(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first in child order, one line per non-empty text. Every line gets the indent
        // passed in, whatever its depth in the tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
