package cn.garnetor.richcat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.internal.DebouncingOnClickListener;

import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.server.StandInServer;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yanzhenjie.permission.PermissionActivity;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * The tests' host: runs each test under Robolectric against the JVM's one server stand-in, started
 * before the app (and BuildConfig) loads and shared with the sandbox; waits that run the main looper.
 */
public final class Host extends RobolectricTestRunner {

    public Host(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /**
     * The previous test's requests are let finish (the server has heard nothing new for a while) and
     * what they posted to the main looper is dropped before the app starts again. The click
     * throttles are static and outlive a test whose looper dropped their reset.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Polls the request count every 250 ms and stops once two reads in a row agree, or after
        // 20 rounds (about five seconds). count starts at -1, so the first round always sleeps.
        // Example: reads of 7, 9 and 9 stop the loop after two sleeps (500 ms).
        for (int i = 0, count = -1; i < 20 && count != server().requestCount(); i++) {
            count = server().requestCount();
            Thread.sleep(250);
        }
        // Called through the sandbox's own copy of the class: only that copy holds the loopers the
        // app uses. It runs before super.beforeTest so nothing queued by the last test reaches the
        // new application.
        sandbox.bootstrappedClass(ShadowPausedLooper.class).getMethod("resetLoopers").invoke(null);
        // Also drops an error handler a previous test installed through crashes().
        sandbox.bootstrappedClass(RxJavaPlugins.class).getMethod("reset").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Set after super.beforeTest, on the sandbox's copy of the class, so the value holds for
        // the app the new test runs.
        Field enabled = sandbox.bootstrappedClass(DebouncingOnClickListener.class).getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastClickTime = sandbox.bootstrappedClass(BaseActivity.class).getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        // Zero puts BaseActivity's click throttle as if no click had happened yet, so the first
        // tap of the test is not dropped.
        lastClickTime.setLong(null, 0);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in the server package load from the JVM's class loader instead of being
        // instrumented per sandbox. That keeps StandInServer.shared() one instance for the runner
        // and every test.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("cn.garnetor.richcat.server").build();
    }

    /**
     * Turns the checked IOException into IllegalStateException so the many callers need no throws
     * clause.
     */
    public static StandInServer server() {
        try {
            return StandInServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        // Grants up front every permission the app's screens check, so no AndPermission screen is
        // started in tests that call this.
        shadow.grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA);
    }

    /** The user taps a button that asks for these permissions through AndPermission's screens, and refuses them. */
    public static void refuse(View button, String... permissions) throws Exception {
        // Denying first makes the app's permission check fail, so the tap leads AndPermission to
        // start its request screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        tap(button);
        refuseAsked();
    }

    /** The user refuses what AndPermission's screens, started since, ask for. */
    public static void refuseAsked() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every activity started so far. Intents for other screens are consumed and
        // dropped, so callers can't read them from getNextStartedActivity afterwards.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (new ComponentName(app, PermissionActivity.class).equals(intent.getComponent())) {
                PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
                ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                if (asked != null) {
                    // One PERMISSION_DENIED per requested permission, in the same order, answered
                    // with the request code the screen used.
                    int[] denied = new int[asked.requestedPermissions.length];
                    Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                    screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
                }
            }
        }
    }

    /**
     * As on a device, the external storage and its public folders lie in one folder (one for all
     * tests, as FileProvider keeps the roots it has read); returns it.
     */
    public static File storage() {
        // A fixed folder name under the JVM's temp directory, the same for every test and every
        // run. Both the storage root and the public directory point at it.
        File storage = new File(System.getProperty("java.io.tmpdir"), "richcat-storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        return storage;
    }

    /** Logs in at the server with this WeChat code, as LoginActivity's request does; returns the token. */
    public static String login(String code) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"" + code + "\"}");
        // The response is closed by try-with-resources. The token is read from data.token of the
        // JSON answer.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server().url() + "api/login").post(body).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
    }

    /** Calls the server as a signed-in client: GET without a JSON body, else POST; returns the answer's body. */
    public static String call(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server().url() + path).header("token", token);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * Keeps what the screen's wxApi field (of the owner's own class) is handed to send, and hands
     * it on to the WeChat SDK, which answers as it does.
     */
    public static List<SendMessageToWX.Req> recordWeChat(Object owner) throws Exception {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field api = owner.getClass().getDeclaredField("wxApi");
        api.setAccessible(true);
        IWXAPI real = (IWXAPI) api.get(owner);
        // The proxy forwards every method to the SDK object that was in the field and returns its
        // result. Only sendReq arguments are recorded, in call order, in the list returned to the
        // caller.
        api.set(owner, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return method.invoke(real, args);
        }));
        return sent;
    }

    /** A user's pull on the layout: it shows refreshing and tells its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set before the listener is called, as a real pull gesture does, so code
        // that checks isRefreshing inside onRefresh sees true.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Keeps what RxJava hands its error handler from now on: on a device, an uncaught crash of the app. */
    public static List<Throwable> crashes() {
        // A copy-on-write list, because RxJava may call the handler from its worker threads while
        // the test thread reads the list.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        return crashes;
    }

    /** A page's script calls its bridges on the WebView's own thread, not on the main one. */
    public static void onBridgeThread(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        // join makes the bridge call's effects visible to the test before this method returns.
        bridge.join();
    }

    /**
     * The list's last page asked for failed: waits for its load-more row to offer a retry, lets the
     * server answer path with this JSON next (unless path is null) and taps the row, as a user does.
     */
    public static void retryFailedPage(RecyclerView list, String path, String json) throws Exception {
        String failed = RuntimeEnvironment.getApplication().getString(R.string.base_page_load_failed);
        // The load-more row is taken to be the adapter's last position and to be laid out as a
        // TextView. It is looked up afresh on each call because the row can be rebound.
        Callable<TextView> row = () -> (TextView) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // Waits until the row shows the failed text; until gives up after about ten seconds.
        until(() -> failed.equals(row.call().getText().toString()));
        if (path != null) {
            server().answerNext(path, json);
        }
        row.call().performClick();
        // later(0) runs what the click posted at once; later(1000) then moves the clock a second
        // so delayed reloads fall due.
        later(0);
        later(1000);
    }

    /** Runs the main looper's due tasks until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms sleep give the ten-second budget, not counting the time idle()
        // spends. The condition is checked after each idle, so a condition already true returns
        // after one idle without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** A user's tap on a ButterKnife-bound view: its static click throttle is reset, as a test's looper may drop the reset. */
    public static void tap(View view) throws Exception {
        // Runs tasks already due first, so a click-throttle reset that was posted gets its chance
        // before the field is forced true anyway.
        later(0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void later(long millis) {
        // idleFor moves the paused looper's clock, so tasks posted with delays up to millis run in
        // order; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
