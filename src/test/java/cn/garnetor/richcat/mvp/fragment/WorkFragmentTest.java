package cn.garnetor.richcat.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(Host.class)
public class WorkFragmentTest {

    static String login(String code) throws Exception {
        Request request = new Request.Builder().url(Host.server().url() + "api/login")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"code\":\"" + code + "\"}")).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.grantAll();
        AppPrefs.setToken(app, login("work-explore"));
        AppPrefs.setBindPhone(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        WorkFragment work = (WorkFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WorkFragment).findFirst().get();
        Host.until(() -> work.mDayTaskLayout.getChildCount() > 0);
        print(work.getView(), "");
    }

    static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + ((TextView) view).getText() + " vis=" + view.getVisibility());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
