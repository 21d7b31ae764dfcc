package cn.garnetor.richcat.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(Host.class)
public class HomeFragmentTest {

    private static String login(String code) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"" + code + "\"}");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Host.server().url() + "api/login").post(body).build()).execute()) {
            return new JSONObject(r.body().string()).getJSONObject("data").getString("token");
        }
    }

    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.grantAll();
        AppPrefs.setToken(app, login("home-explore"));
        AppPrefs.setBindPhone(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until(() -> AppPrefs.getUserId(app) != null);
        HomeFragment home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            System.out.println("fragment " + f + " added=" + f.isAdded() + " visible=" + f.isVisible());
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        WebView inner = (WebView) home.wvResumeDetail.getChildAt(0);
        ShadowWebView web = shadowOf(inner);
        System.out.println("url " + web.getLastLoadedUrl());
        Object user = web.getJavascriptInterface("UserHandler");
        System.out.println("user " + user + " token " + ((HomeFragment.UserHandler) user).fetchTokenMessage());
    }
}
