/*
 * The phone's part under Robolectric, shared by the launcher and the tests: the stub book server
 * with Constant.baseUrl pointed at it, starting the activities the app asks for, taps, typing, back,
 * time passing, and what is on screen. It stands in for no class of the app.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.book.repository.BookApiClient;
import app.book.repository.RetrofitClient;

import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.widget.room.BookDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import repository.BookRepository;
import stubserver.BookServer;

public class Phone {
    public static final String MAIN = "com.soltavan.rosymance.ui.activity.MainActivity";
    private static BookServer server;
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app sent outside itself (store, browser, mail). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Starts the stub server once per sandbox and points the app at it. The app keeps its clients
     * and stores in singletons, which outlive one test here (unlike one process on a phone): they are
     * dropped so that each run starts like a freshly installed app.
     */
    public static BookServer server() {
        try {
            if (server == null) {
                server = BookServer.start(Integer.getInteger("port", 0));
                Constant.baseUrl = server.baseUrl();
                clear(RetrofitClient.class, "instance");
                clear(BookApiClient.class, "instance");
                BookRepository.getInstance().initApi();
            }
            clear(SpHelper.class, "instance");
            clear(BookDatabase.class, "instance");
            clear(BookRepository.class, "repository");
            BookRepository.getInstance().initApi();
            clear(UserPrefs.class, "token");
            UserPrefs.userNo = "";
            UserPrefs.bookCoins = 0;
            UserPrefs.freeCoins = 0;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, f.getType() == String.class ? "" : null);
    }

    public Phone start(Intent intent) {
        open(intent);
        return this;
    }

    public Phone startMain() {
        return start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), MAIN));
    }

    /** Lets time pass: background work runs, the main looper runs what it posts and what falls due. */
    public Phone pass(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            frame();
            startRequestedActivities();
        }
        return this;
    }

    /**
     * The screen draws a frame: views that move by scrolling on each frame (a drawer sliding open,
     * a smooth scroll) take their next step. The host draws none by itself; one pixel is enough.
     */
    static void frame() {
        for (View w : windows()) {
            if (w.isShown() && w.isDirty()) w.draw(FRAME);
        }
    }

    private static final Canvas FRAME = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    public Phone tap(String idName) {
        find(idName).performClick();
        return pass(300);
    }

    public Phone type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        return pass(100);
    }

    public Phone back() {
        top().onBackPressed();
        return pass(300);
    }

    /** The back key on the topmost window: a dialog shown over the activity gets it first. */
    public Phone backKey() {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        if (root == top().getWindow().getDecorView()) return back();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return pass(300);
    }

    /** A finger tapped on the centre of the view (touch events, for views that read touches, not clicks). */
    public Phone touch(String idName) {
        View v = find(idName);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        return pass(300);
    }

    /** Taps the row at this position of a list (ListView, GridView) shown with this id. */
    public Phone tapItem(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) find(idName);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        return pass(300);
    }

    /** Taps the bottom tab at index (the titles of the MagicIndicator). */
    public Phone tab(int index) {
        return tab("magic_indicator", index);
    }

    /** Taps the title at index of the tab strip shown with this id. */
    public Phone tab(String idName, int index) {
        List<View> titles = new ArrayList<>();
        clickable(find(idName), titles);
        titles.get(index).performClick();
        return pass(300);
    }

    /** The system's part: an activity the app started is created and shown; a finished one goes. */
    void startRequestedActivities() {
        Intent next;
        Application app = RuntimeEnvironment.getApplication();
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                outside.add(next);
                continue;
            }
            open(next);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().resume();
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

    public Activity top() {
        return stack.peek().get();
    }

    /** The view with this id name in the topmost window that shows one. */
    public View find(String idName) {
        View v = findOrNull(idName);
        if (v == null) throw new IllegalStateException("no view shown with id " + idName);
        return v;
    }

    public View findOrNull(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = shown(windows.get(i), id);
            if (v != null) return v;
        }
        return null;
    }

    /** The first view with this id that is on screen (several pages may hold views of one id). */
    static View shown(View v, int id) {
        if (!visible(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    static void clickable(View v, List<View> out) {
        if (v.hasOnClickListeners()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickable(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Root views of every window on screen, bottom first (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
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

    /** Every text on screen, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) texts(w, out);
        return out;
    }

    static void texts(View v, List<String> out) {
        if (!visible(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public void png(String path) throws Exception {
        List<View> windows = windows();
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
    }
}
