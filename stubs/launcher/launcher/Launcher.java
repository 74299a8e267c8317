/*
 * Runs the app here, under Robolectric (see Phone): starts the stub book server, points
 * Constant.baseUrl at it, opens MainActivity (or a rosymance:// deep link, or another activity with
 * extras), carries out the given steps, then prints the texts on screen and writes a PNG of it.
 *   mvn -B -q test -Dtest=Launcher -Dsteps="wait:3000;tab:1;wait:2000" [-Duri=rosymance://...]
 *       [-Dactivity=<class> -Dextras=key=value,...] [-Dpng=target/screen.png] [-Dreturning=true]
 * An extra whose value is a whole number goes in as an int, any other as a string.
 * Steps (separated by ';'): tap:<id name>, type:<id name>=<text>, back, wait:<ms>, tab:<index>.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.soltavan.rosymance.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        Phone.server();
        if (Boolean.getBoolean("returning")) UserPrefs.setFirstOpen(false);   // not the first launch
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, System.getProperty("activity", Phone.MAIN));
        if (System.getProperty("uri") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("uri"))).setClassName(app, Phone.MAIN);
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (!kv.contains("=")) continue;
            String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
            if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        Phone phone = new Phone().start(intent);
        for (String s : System.getProperty("steps", "wait:3000").split(";")) {
            s = s.trim();
            String arg = s.substring(s.indexOf(':') + 1);
            if (s.startsWith("wait:")) phone.pass(Long.parseLong(arg));
            else if (s.startsWith("tap:")) phone.tap(arg);
            else if (s.startsWith("type:")) phone.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (s.equals("back")) phone.back();
            else if (s.startsWith("tab:")) phone.tab(Integer.parseInt(arg));
        }
        System.out.println("---- screen: " + phone.top().getClass().getName() + " ----");
        phone.texts().forEach(System.out::println);
        for (View w : Phone.windows()) webPages(w);
        for (Intent i : phone.outside) System.out.println("(sent outside the app: " + i + ")");
        String png = System.getProperty("png", "target/screen.png");
        phone.png(png);
        System.out.println("---- png: " + png + " ----");
    }

    /** Prints the address that each web view on screen was asked to load. */
    static void webPages(View v) {
        if (!v.isShown()) return;
        if (v instanceof WebView) System.out.println("(web page: " + shadowOf((WebView) v).getLastLoadedUrl() + ")");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webPages(((ViewGroup) v).getChildAt(i));
        }
    }
}
