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
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.book.repository.BookApiClient;
import app.book.repository.RetrofitClient;

import com.blankj.utilcode.util.SPUtils;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.utils.UserPrefs;
import com.soltavan.rosymance.widget.room.BookDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import report.EventReporter;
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
     * dropped, with the preferences cache and the reading-task state, so that each run starts like a
     * freshly installed app.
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
            ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
            for (Field f : EventReporter.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    field(EventReporter.class, f.getName()).set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
                }
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> c, String name) throws Exception {
        Field f = field(c, name);
        f.set(null, f.getType() == String.class ? "" : null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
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

    /** Lets time pass until done holds, for at most ms. */
    public Phone passUntil(BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) pass(50);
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

    /**
     * A finger on the view with this id name at a point given as fractions of its size: the touch
     * goes to the topmost window, as on a phone, so whatever covers the view takes it.
     */
    public Phone tapAt(String idName, float fx, float fy) {
        return swipe(idName, fx, fy, fy);
    }

    /** A finger put on the view with this id name at (fx, fy0) and drawn to (fx, fy1), as tapAt. */
    public Phone swipe(String idName, float fx, float fy0, float fy1) {
        View v = find(idName);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        View top = topWindow();
        int[] origin = new int[2];
        top.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + v.getWidth() * fx, y0 = at[1] - origin[1] + v.getHeight() * fy0;
        float dy = v.getHeight() * (fy1 - fy0) / 10;
        long t = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; dy != 0 && i <= 10; i++) {
            top.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y0 + dy * i, 0));
        }
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y0 + dy * 10, 0));
        return pass(300);
    }

    /** Taps the link (a clickable span) that shows this text in the text view with this id name. */
    public Phone tapLink(String idName, String linkText) {
        TextView view = (TextView) find(idName);
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(view);
                return pass(300);
            }
        }
        throw new IllegalStateException("no link " + linkText + " in " + idName);
    }

    public Phone type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        return pass(100);
    }

    /** The back key goes to the topmost window: a dialog or popup takes it, else the top activity. */
    public Phone back() {
        View top = topWindow();
        if (top == top().getWindow().getDecorView()) {
            top().onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        return pass(300);
    }

    /** Taps the shown text (a title, a button label), or the nearest parent that takes the tap. */
    public Phone tapText(String text) {
        List<View> found = new ArrayList<>();
        for (View w : windows()) withText(w, text, found);
        if (found.isEmpty()) throw new IllegalStateException("no view shown with text " + text);
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return pass(300);
    }

    static void withText(View v, String text, List<View> out) {
        if (!visible(v)) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), text, out);
        }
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

    /** The first shown view with this id (pages and lists can hold hidden ones with the same id). */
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

    /** The text of the latest toast, whether set as text or shown in a library's own toast view. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView view = firstText(toast.getView());
        return view == null ? null : view.getText().toString();
    }

    static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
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

    static View topWindow() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i > 0; i--) if (windows.get(i).isShown()) return windows.get(i);
        return windows.get(0);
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
