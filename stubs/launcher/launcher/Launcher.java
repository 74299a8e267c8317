/*
 * Runs the app here, under Robolectric, playing the phone's part and no more: it starts the stub book
 * server (stubs/server), points Constant.baseUrl at it, opens MainActivity (or a rosymance:// deep
 * link, or another activity with extras), starts the activities the app asks for, carries out the
 * given steps, then prints the texts on screen and writes a PNG of it. Run it with
 *   mvn -B -q test -Dtest=Launcher -Dsteps="wait:3000;tab:1;wait:2000" [-Duri=rosymance://...]
 *       [-Dactivity=<class> -Dextras=key=value,...] [-Dpng=target/screen.png]
 * Steps (separated by ';'): tap:<id name>, type:<id name>=<text>, back, wait:<ms>, tab:<index>.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.soltavan.rosymance.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.BookServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class Launcher {
    static final String MAIN = "com.soltavan.rosymance.ui.activity.MainActivity";
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        BookServer server = BookServer.start(Integer.getInteger("port", 0));
        Constant.baseUrl = server.baseUrl();          // before the app is created
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, System.getProperty("activity", MAIN));
        if (System.getProperty("uri") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("uri"))).setClassName(app, MAIN);
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        open(intent);
        for (String step : System.getProperty("steps", "wait:3000").split(";")) {
            step(step.trim());
        }
        List<View> windows = windows();
        System.out.println("---- screen: " + top().getClass().getName() + " ----");
        for (View w : windows) if (w.isShown()) printTexts(w);
        png(windows, System.getProperty("png", "target/screen.png"));
        server.stop();
    }

    void step(String s) throws Exception {
        String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
        if (s.startsWith("wait:")) {
            pass(Long.parseLong(arg));
        } else if (s.startsWith("tap:")) {
            find(arg).performClick();
        } else if (s.startsWith("type:")) {
            ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (s.equals("back")) {
            top().onBackPressed();
        } else if (s.startsWith("tab:")) {
            ViewGroup tabs = (ViewGroup) find("magicIndicator");
            List<View> titles = new ArrayList<>();
            collectClickable(tabs, titles);
            titles.get(Integer.parseInt(arg)).performClick();
        }
        pass(300);
    }

    /** Lets time pass: background work runs, the main looper runs what it posts and what is due. */
    void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            startRequestedActivities();
        }
    }

    /** The system's part: an activity the app started is created and shown; a finished one is removed. */
    void startRequestedActivities() {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || next.getComponent().getPackageName().equals("com.android.vending")
                    || "android.intent.action.VIEW".equals(next.getAction()) && next.getComponent() == null) {
                System.out.println("(intent outside the app: " + next + ")");
                continue;
            }
            open(next);
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().resume();
        }
    }

    @SuppressWarnings("unchecked")
    void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    Activity top() {
        return stack.peek().get();
    }

    View find(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalStateException("no view shown with id " + idName);
    }

    static void collectClickable(View v, List<View> out) {
        if (v.hasOnClickListeners()) {
            out.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectClickable(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Root views of every window on screen, bottom first (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field views = wmg.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    static void png(List<View> windows, String path) throws Exception {
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View w : windows) {
            if (!w.isShown() || w.getWidth() == 0) continue;
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- png: " + path + " ----");
    }
}
