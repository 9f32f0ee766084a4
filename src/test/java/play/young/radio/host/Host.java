package play.young.radio.host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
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
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsSeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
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
    private String lastDialog = "";
    private int shot;
    private int toasts;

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
        // A device has its own Android ID (the app sends it as deviceNo); Robolectric's has none.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // One external storage, as on a device: its public folders lie in its root.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        enableTaps();
    }

    /**
     * A new process starts with Butter Knife's taps enabled. Its debounce flag is static and comes
     * back on by a post to the main looper, which an earlier test in this sandbox may have dropped.
     */
    private static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
            ActivityController<?> running = running(cls, intent);
            if (running != null) {
                running.newIntent(intent);
                show(running.get());
                return running.get();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            activities.add(c);
            show(c.get());
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen that takes the intent as a new one instead of a new instance, as its launch mode
     * and the intent's flags tell Android: singleTask and singleInstance screens (those above a
     * singleTask one are finished), a singleTop one on top, and CLEAR_TOP with SINGLE_TOP.
     */
    private ActivityController<?> running(Class<?> cls, Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (singleTop && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ActivityController<?> found = null;
        for (ActivityController<?> c : activities) {
            if (c.get().getClass() == cls && !c.get().isFinishing() && !c.get().isDestroyed()) {
                found = c;
            }
        }
        if (found == null || mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE && !clearTop && !(singleTop && found.get() == top())) {
            return null;
        }
        if (clearTop) {
            for (ActivityController<?> c : activities.subList(activities.indexOf(found) + 1, activities.size())) {
                c.get().finish();
            }
        }
        activities.remove(found);
        activities.add(found);
        return found;
    }

    /**
     * Runs the host in steps of 100 ms until done, at most tries steps, pausing pauseMillis of real
     * time after each (the server and the app's background threads work in real time); fails with
     * what when it never comes.
     */
    public void until(String what, int tries, long pauseMillis, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            run(100);
            Thread.sleep(pauseMillis);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError(what + "; on screen: " + lastPrinted + " " + lastDialog);
        }
    }

    /** Runs the host for the given time: looper, clock, started activities and services. */
    public void run(long millis) {
        long step = 100;
        for (long t = 0; t <= millis; t += step) {
            ShadowLooper.idleMainLooper();
            pump();
            if (top() != null) {
                settle(top().getWindow().getDecorView());
                showVideo(top().getWindow().getDecorView());
            }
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
        Dialog dialog = dialog();
        if (dialog != null) {
            show(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView(), true);
        } else {
            lastDialog = "";
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Does the display's part for a video: a shown TextureView gets its surface, and the JZ video
     * player's media player, started on it, reports its first frame (what JZ waits for to play).
     */
    private static void showVideo(View v) {
        if (v instanceof android.view.TextureView && !((android.view.TextureView) v).isAvailable()
                && ((android.view.TextureView) v).getSurfaceTextureListener() != null) {
            android.graphics.SurfaceTexture surface = new android.graphics.SurfaceTexture(0);
            ((android.view.TextureView) v).setSurfaceTexture(surface);
            ((android.view.TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, v.getWidth(), v.getHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            showVideo(((ViewGroup) v).getChildAt(i));
        }
        cn.jzvd.JZVideoPlayer jzvd = cn.jzvd.JZVideoPlayerManager.getCurrentJzvd();
        if (v == v.getRootView() && jzvd != null && jzvd.currentState == cn.jzvd.JZVideoPlayer.CURRENT_STATE_PREPARING
                && cn.jzvd.JZMediaManager.instance().jzMediaInterface instanceof cn.jzvd.JZMediaSystem) {
            android.media.MediaPlayer player = ((cn.jzvd.JZMediaSystem) cn.jzvd.JZMediaManager.instance().jzMediaInterface).mediaPlayer;
            if (player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                shadowOf(player).invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    /** Moves on the scrolls under way (a pager turning to a tapped tab), as drawing a frame does. */
    private static void settle(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            settle(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Starts what the app asked Android for since the last call. */
    @SuppressWarnings("unchecked")
    public void pump() {
        ShadowApplication sa = shadowOf(app);
        // A finished screen is destroyed, as Android does.
        for (ActivityController<?> c : activities) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.destroy();
            }
        }
        for (int guard = 0; guard < 50; guard++) {
            // Services first: as on a device, a service asked for before a screen has its start
            // command before that screen binds it.
            Intent svc = sa.getNextStartedService();
            if (svc != null && svc.getComponent() == null) {
                svc = resolve(svc, true);
            }
            if (svc != null) {
                startService(svc);
                continue;
            }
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
        System.out.println("[host] nothing here handles " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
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
     * name or that visible text; "type:ID=TEXT" types into a text field; "back" presses Back; "put:PATH" puts a song on the device;
     * "downloaded" finishes the enqueued downloads;
     * "slide:ID=N" or "slide:TEXT=N" slides the slider of that view's row to N percent; "scroll:ID" or
     * "scroll:TEXT" scrolls the list holding that view to its end. "TEXT#N" names the N-th view with that text.
     * "ime:ID" presses the keyboard's action key (search, go, done) of that text field.
     * "turn:TEXT=N" turns the wheel (a number picker) just before the view of that id or text, its label, to N.
     * "hold:ID" or "hold:TEXT" presses that view long, as a finger does.
     * "screenoff" turns the screen off; "notification:ID=N" presses button N (from 0) of the shown notification ID,
     * "notification:ID=VIEWID" the button of that id in its own layout, "notification:ID" the notification itself.
     * "broadcast:ACTION|KEY=VALUE" sends the app a broadcast with one string extra, as an outside SDK does (a push opened).
     */
    public void step(String step) {
        Activity top = top();
        System.out.println("[step] " + step + " on " + (top == null ? "nothing" : top.getClass().getSimpleName()));
        if (step.startsWith("broadcast:")) {
            String[] parts = step.substring(10).split("\\|", 2);
            Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
            if (parts.length > 1) {
                int eq = parts[1].indexOf('=');
                intent.putExtra(parts[1].substring(0, eq), parts[1].substring(eq + 1));
            }
            app.sendBroadcast(intent);
            return;
        }
        if (top == null) {
            return;
        }
        if (step.equals("back")) {
            if (dialog() != null) {
                dialog().onBackPressed();
                return;
            }
            top.onBackPressed();
            return;
        }
        if (step.startsWith("put:")) {
            putAudio(step.substring(4));
            return;
        }
        if (step.equals("downloaded")) {
            finishDownloads();
            return;
        }
        if (step.equals("screenoff")) {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            return;
        }
        if (step.startsWith("notification:")) {
            pressNotification(step.substring(13));
            return;
        }
        int colon = step.indexOf(':');
        String verb = step.substring(0, colon);
        String what = step.substring(colon + 1);
        String text = null;
        if (verb.equals("type") || verb.equals("slide") || verb.equals("turn")) {
            int eq = what.indexOf('=');
            text = what.substring(eq + 1);
            what = what.substring(0, eq);
        }
        Dialog dialog = dialog();
        View view = popup() == null ? null : find(popup(), what);
        view = view != null || dialog == null ? view : find(dialog.getWindow().getDecorView(), what);
        view = view != null ? view : find(top.getWindow().getDecorView(), what);
        for (int i = activities.size() - 1; view == null && i >= 0; i--) {
            view = find(activities.get(i).get().getWindow().getDecorView(), what);
        }
        if (view == null) {
            System.out.println("[step] no view " + what);
        } else if (verb.equals("slide")) {
            slide(view, Integer.parseInt(text));
        } else if (verb.equals("scroll")) {
            scroll(view);
        } else if (verb.equals("turn")) {
            ViewGroup row = (ViewGroup) view.getParent();
            ((android.widget.NumberPicker) row.getChildAt(row.indexOfChild(view) - 1)).setValue(Integer.parseInt(text));
        } else if (verb.equals("hold")) {
            view.performLongClick();
        } else if (verb.equals("ime")) {
            ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        } else if (text != null) {
            ((TextView) view).setText(text);
        } else {
            tap(view);
        }
    }

    /**
     * Copies a song onto the device, as a person does over USB: a one second silent MP3 (MPEG-1
     * Layer III frames, 128 kbit/s mono) at this path under the external storage.
     */
    public File putAudio(String path) {
        File file = writeAudio(new File(android.os.Environment.getExternalStorageDirectory(), path));
        System.out.println("[host] put " + file);
        return file;
    }

    /**
     * Does the download manager's part: each enqueued download that is not done gets its file
     * (the one second MP3) at its destination and is marked successful.
     */
    public void finishDownloads() {
        android.app.DownloadManager manager = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try (android.database.Cursor cursor = manager.query(new android.app.DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                android.app.DownloadManager.Request request = shadowOf(manager).getRequest(
                        cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID)));
                org.robolectric.shadows.ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
                if (shadow.getStatus() != android.app.DownloadManager.STATUS_SUCCESSFUL) {
                    File file = writeAudio(new File(shadow.getDestination().getPath()));
                    shadow.setTotalSize(file.length());
                    shadow.setBytesSoFar(file.length());
                    shadow.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
                    System.out.println("[host] downloaded " + shadow.getUri() + " to " + file);
                }
            }
        }
    }

    private static File writeAudio(File file) {
        file.getParentFile().mkdirs();
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 38; i++) {
                out.write(frame);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The shown view with this id name, or else the shown text view with this text. */
    public View find(View root, String what) {
        int hash = what.lastIndexOf('#');
        if (hash > 0 && what.substring(hash + 1).matches("\\d+")) {
            return nth(root, what.substring(0, hash), new int[]{Integer.parseInt(what.substring(hash + 1))});
        }
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        View byId = id == 0 ? null : findShown(root, id, null);
        return byId != null ? byId : findShown(root, 0, what);
    }

    private static View nth(View v, String text, int[] left) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && --left[0] == 0) {
            return findShown(v, 0, text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = nth(((ViewGroup) v).getChildAt(i), text, left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Swipes the list that holds this view up by most of its height, as a finger does; at its end a paged list loads more. */
    public static void scroll(View view) {
        while (!(view instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.9f, to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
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
            while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // A pager shows one page; the others lie beside the screen.
                if (g instanceof android.support.v4.view.ViewPager && g.getWidth() > 0
                        && (child.getRight() <= g.getScrollX() || child.getLeft() >= g.getScrollX() + g.getWidth())) {
                    continue;
                }
                View found = findShown(child, id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void pressNotification(String what) {
        int eq = what.indexOf('=');
        android.app.Notification shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Integer.parseInt(eq < 0 ? what : what.substring(0, eq)));
        try {
            if (eq < 0) {
                shown.contentIntent.send();
            } else if (what.substring(eq + 1).matches("\\d+")) {
                shown.actions[Integer.parseInt(what.substring(eq + 1))].actionIntent.send();
            } else {
                // A button of the notification's own layout (its expanded one where it has one).
                View shade = (shown.bigContentView != null ? shown.bigContentView : shown.contentView).apply(app, null);
                tap(shade.findViewById(app.getResources().getIdentifier(what.substring(eq + 1), "id", app.getPackageName())));
            }
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the screens, then the services, as Android does when the app's process goes. */
    public void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).destroy();
            }
        }
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        services.clear();
        ShadowLooper.idleMainLooper();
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
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView(), false);
    }

    /** The newest dialog that shows; it lies over the activities, so taps reach it first. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Activity top = top();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            // A dialog of an activity that lies under the top one is hidden with it.
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == top)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Slides as a finger does (down and up at N percent) the slider (or rating bar) in this view or its row. */
    public static void slide(View near, int percent) {
        AbsSeekBar bar = null;
        for (View v = near; bar == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            bar = seekBarIn(v);
        }
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static AbsSeekBar seekBarIn(View v) {
        if (v instanceof AbsSeekBar) {
            return (AbsSeekBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsSeekBar bar = seekBarIn(((ViewGroup) v).getChildAt(i));
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    /** The popup (a menu, a drop-down list) that shows over everything, or null. */
    public View popup() {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        View last = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        return last != null && last.getClass().getName().endsWith("PopupDecorView") ? last : null;
    }

    /**
     * Taps as a finger does: the nearest view with a click listener or a tab, else the list row it
     * lies in.
     */
    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            // A tab of a tab bar handles its own click: it selects itself.
            if (v.getParent() instanceof View && v.getParent().getParent() instanceof android.support.design.widget.TabLayout) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    private void show(String name, View root, boolean dialog) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        String line = name + ": " + texts;
        if (line.equals(dialog ? lastDialog : lastPrinted)) {
            return;
        }
        if (dialog) {
            lastDialog = line;
        } else {
            lastPrinted = line;
        }
        System.out.println("[screen] " + line);
        try {
            int w = 1080, h = 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("radio.screens", "target/screens"));
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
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
