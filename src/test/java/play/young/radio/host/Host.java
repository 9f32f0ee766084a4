package play.young.radio.host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import radio.server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part under Robolectric: starts the replacement server and points the app at it
 * (radio.server), launches the manifest's launcher activity, then runs the host: idles the main
 * looper, advances the clock, starts every activity and service the app asked Android for, lets
 * the media player accept every source, and prints (and saves as PNG) each screen that shows.
 */
public class Host {
    public final Application app;
    public final List<ActivityController<?>> activities = new ArrayList<>();
    public final List<ServiceController<?>> services = new ArrayList<>();
    private String lastPrinted = "";
    private int shot;

    public static String startServer() {
        String base = System.getProperty("radio.server");
        if (base == null) {
            base = ReplacementServer.startOnFreePort();
            System.setProperty("radio.server", base);
        }
        return base;
    }

    public Host(Application app) {
        this.app = app;
        installProviders();
        grantPermissions();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    /** Creates the content providers the manifest declares, as Android does when the process starts. */
    @SuppressWarnings("unchecked")
    private void installProviders() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name),
                            provider.authority);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A person who installs the app allows what it asks for. */
    private void grantPermissions() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the manifest's launcher activity. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> infos = app.getPackageManager().queryIntentActivities(main, 0);
        if (infos.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        ActivityInfo info = infos.get(0).activityInfo;
        main.setComponent(new ComponentName(info.packageName, info.name));
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            activities.add(c);
            show(c.get());
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the host for the given time: looper, clock, started activities and services. */
    public void run(long millis) {
        long step = 100;
        for (long t = 0; t <= millis; t += step) {
            ShadowLooper.idleMainLooper();
            pump();
            if (t < millis) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(step));
            }
        }
        ShadowLooper.idleMainLooper();
        pump();
        Activity top = top();
        if (top != null) {
            show(top);
        }
    }

    /** Starts what the app asked Android for since the last call. */
    @SuppressWarnings("unchecked")
    public void pump() {
        ShadowApplication sa = shadowOf(app);
        for (int guard = 0; guard < 50; guard++) {
            Intent next = sa.getNextStartedActivity();
            for (ActivityController<?> c : activities) {
                if (next == null) {
                    next = shadowOf(c.get()).getNextStartedActivity();
                }
            }
            if (next != null && next.getComponent() == null) {
                next = resolve(next, false);
            }
            if (next != null) {
                start(next);
                continue;
            }
            Intent svc = sa.getNextStartedService();
            if (svc != null && svc.getComponent() == null) {
                svc = resolve(svc, true);
            }
            if (svc != null) {
                startService(svc);
                continue;
            }
            break;
        }
        listRunningServices();
    }

    private Intent resolve(Intent intent, boolean service) {
        PackageManager pm = app.getPackageManager();
        List<ResolveInfo> infos = service ? pm.queryIntentServices(intent, 0) : pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            String pkg = service ? info.serviceInfo.packageName : info.activityInfo.packageName;
            String name = service ? info.serviceInfo.name : info.activityInfo.name;
            if (app.getPackageName().equals(pkg)) {
                return new Intent(intent).setComponent(new ComponentName(pkg, name));
            }
        }
        System.out.println("[host] nothing here handles " + intent);
        return null;
    }

    @SuppressWarnings("unchecked")
    public Service startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            for (ServiceController<?> running : services) {
                if (running.get().getClass() == cls) {
                    running.withIntent(intent).startCommand(0, services.size());
                    return running.get();
                }
            }
            ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            services.add(c);
            IBinder binder = c.get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
            }
            System.out.println("[host] service " + cls.getSimpleName());
            listRunningServices();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does what a person does on the top screen: "tap:ID" or "tap:TEXT" taps the view with that id
     * name or that visible text; "type:ID=TEXT" types into a text field; "back" presses Back.
     */
    public void step(String step) {
        Activity top = top();
        System.out.println("[step] " + step + " on " + (top == null ? "nothing" : top.getClass().getSimpleName()));
        if (top == null) {
            return;
        }
        if (step.equals("back")) {
            top.onBackPressed();
            return;
        }
        int colon = step.indexOf(':');
        String verb = step.substring(0, colon);
        String what = step.substring(colon + 1);
        String text = null;
        if (verb.equals("type")) {
            int eq = what.indexOf('=');
            text = what.substring(eq + 1);
            what = what.substring(0, eq);
        }
        View view = find(top.getWindow().getDecorView(), what);
        for (int i = activities.size() - 1; view == null && i >= 0; i--) {
            view = find(activities.get(i).get().getWindow().getDecorView(), what);
        }
        if (view == null) {
            System.out.println("[step] no view " + what);
        } else if (text != null) {
            ((TextView) view).setText(text);
        } else {
            view.performClick();
        }
    }

    /** The shown view with this id name, or else the shown text view with this text. */
    public View find(View root, String what) {
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        View byId = id == 0 ? null : findShown(root, id, null);
        return byId != null ? byId : findShown(root, 0, what);
    }

    private static View findShown(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && v.getId() == id) {
            return v;
        }
        if (text != null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Tells ActivityManager which services run, as Android does; drops those that stopped themselves. */
    public void listRunningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (int i = services.size() - 1; i >= 0; i--) {
            Service service = services.get(i).get();
            if (shadowOf(service).isStoppedBySelf()) {
                services.remove(i);
                continue;
            }
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service.getClass());
            info.started = true;
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** The newest activity that is neither finished nor destroyed. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Prints the screen (activity and visible texts) and saves a PNG of it under target/screens. */
    public void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        String line = activity.getClass().getSimpleName() + ": " + texts;
        if (line.equals(lastPrinted)) {
            return;
        }
        lastPrinted = line;
        System.out.println("[screen] " + line);
        try {
            int w = 1080, h = 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            System.out.println("[host] no picture: " + e);
        }
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append('[').append(t).append("] ");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
