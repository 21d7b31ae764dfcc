/*
 * Checks MineFragment, the fourth tab of MainActivity. open saves a server config holding
 * HIDE_RED_PACKET, a USER_INFO_BANNER JSON and GAME_URL, queues the same answer for the next
 * api/config request, then builds the activity and picks out the fragment. tap clicks a row and
 * returns the started activity's class, the data string of an intent without a component, or null
 * when nothing started. setUp grants permissions and storage before each test.
 */
package cn.garnetor.richcat.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.ArithmeticActivity;
import cn.garnetor.richcat.mvp.activity.DECActivity;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.InviteActivity;
import cn.garnetor.richcat.mvp.activity.MyMailActivity;
import cn.garnetor.richcat.mvp.activity.SettingActivity;
import cn.garnetor.richcat.mvp.activity.WalletActivity;
import cn.garnetor.richcat.mvp.model.ConfigModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(Host.class)
public class MineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private MineFragment mine;
    private final String gameUrl = Host.server().url() + "game/index.html";

    @Before
    public void setUp() {
        Host.grantAll();
        Host.storage();
    }

    /** A signed-in user with this config from the server, saved as the splash screen does; MainActivity open. */
    private void open(String wechatCode, String hideRedPacket, String clickUrl) throws Exception {
        AppPrefs.setToken(app, Host.login(wechatCode));
        AppPrefs.setBindPhone(app);
        JsonObject banner = new JsonObject();
        banner.addProperty("banner_url", Host.server().url() + "static/banner.png");
        banner.addProperty("click_url", clickUrl);
        JsonObject data = new JsonObject();
        data.addProperty("HIDE_RED_PACKET", hideRedPacket);
        data.addProperty("USER_INFO_BANNER", banner.toString());
        data.addProperty("GAME_URL", gameUrl);
        String answer = "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
        // The parsed model is saved before the activity is built, so the tabs read this config
        // when they are created.
        AppPrefs.saveConfig(app, new Gson().fromJson(answer, ConfigModel.class));
        // the game tab loads the config again
        Host.server().answerNext("api/config", answer);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // GAME_URL depends on the server URL, so seeing it in prefs shows the reloaded config has
        // been saved.
        Host.until(() -> gameUrl.equals(AppPrefs.getGameUrl(app)));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** A user's tap on a row; the click throttle reopens after it as the next frame comes. */
    private String tap(int id) throws Exception {
        Host.tap(mine.getView().findViewById(id));
        Host.later(0);
        Intent next = shadowOf(app).getNextStartedActivity();
        // An intent without a component is reported by its data string, which is how an external
        // link shows up.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    public void showsTheUserMailDotAndBannerAndOpensEachRow() throws Exception {
        open("mine-hub", "0", Host.server().url() + "download/richcat.apk");
        // the tab loads the user and the mail flag by itself, before it is shown
        Host.until(() -> text(mine.mNickNameText).startsWith("微信用户") && mine.mMailDot.getVisibility() == View.VISIBLE);
        assertEquals("110", text(mine.mArithmeticText));
        assertEquals("0.00", text(mine.mDECText));
        assertEquals("余额：88.88元", text(mine.mWalletText));
        // The wallet row is visible because HIDE_RED_PACKET is 0.
        assertEquals(View.VISIBLE, mine.mLL_wallect.getVisibility());

        main.selectTab(3);
        // The banner height is set to width times 98/375, so a width of 375 gives a height of 98.
        assertEquals(mine.mIvAdGoal.getLayoutParams().width * 98 / 375, mine.mIvAdGoal.getLayoutParams().height);
        assertNull(tap(R.id.iv_goal_ad));
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // This click URL is downloaded through DownloadManager rather than opened in an activity,
        // so tap returns null and the first enqueued request carries that URI.
        assertEquals(Host.server().url() + "download/richcat.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        assertEquals(WalletActivity.class.getName(), tap(R.id.mine_wallet_layout));
        assertEquals(H5Activity.class.getName(), tap(R.id.mine_help_layout));
        assertEquals(DECActivity.class.getName(), tap(R.id.mine_dec_layout));
        assertEquals(ArithmeticActivity.class.getName(), tap(R.id.mine_arithmetic_layout));
        assertEquals(SettingActivity.class.getName(), tap(R.id.mine_setting_layout));
        assertEquals(InviteActivity.class.getName(), tap(R.id.mine_invite_code_layout));
        assertEquals(MyMailActivity.class.getName(), tap(R.id.mine_message_layout));
        assertEquals(View.GONE, mine.mMailDot.getVisibility());
        // Opening the mail row hides the dot and clears the stored mail flag.
        assertFalse(AppPrefs.hasMail(app));

        // a pull asks the server again: the mail is still unread
        Host.pullToRefresh(mine.mRefreshLayout);
        Host.until(() -> !mine.mRefreshLayout.isRefreshing() && mine.mMailDot.getVisibility() == View.VISIBLE);
        // After the refresh the dot is visible again and the stored flag is set again.
        assertTrue(AppPrefs.hasMail(app));
    }

    @Test
    public void hiddenRedPacketHidesTheWalletAndOtherBannerLinksOpenInTheBrowser() throws Exception {
        // HIDE_RED_PACKET 1 hides the wallet row. This banner link is handed to an intent without
        // a component, so tap returns the URL itself.
        open("mine-hidden", "1", "http://promo.example/page.html");
        assertEquals(View.GONE, mine.mLL_wallect.getVisibility());
        main.selectTab(3);
        assertEquals("http://promo.example/page.html", tap(R.id.iv_goal_ad));
    }
}
