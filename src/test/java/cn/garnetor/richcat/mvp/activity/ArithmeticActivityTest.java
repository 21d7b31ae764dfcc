/*
 * Checks the power (算力) screen against the server behind Host, without a real network. Each case
 * first sets up the server and the app's saved state: it logs a user in, stores the token and any
 * cached user info in AppPrefs, and either runs actions through Host.call or queues replies with
 * answerNext. Only then is ArithmeticActivity built, so its first fetch already sees that state.
 * The checks wait on Host.until for the screen to catch up. Both cases read and write AppPrefs
 * through the same Application.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(Host.class)
public class ArithmeticActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs a user in with the user info the app cached earlier, lets the user watch a video and opens the power records. */
    private ArithmeticActivity open(String wechatCode, int cachedPower) throws Exception {
        // The cached power is saved before the activity starts, so a total that differs from it
        // can only come from the refresh. The video order also runs before setup, so its record is
        // already on the server when the screen first asks for records.
        String token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        UserInfoModel cached = new UserInfoModel();
        cached.setPower(cachedPower);
        AppPrefs.saveUserInfo(app, cached);
        Host.call("api/video/order", token, "{\"award_type\":1}");
        return Robolectric.buildActivity(ArithmeticActivity.class).setup().get();
    }

    /** Page number of two full pages. */
    private static String page(int number) {
        // Builds 20 identical records for one page. count 40 with num_pages 2 means pages 1 and 2
        // together fill 40 rows, and only the number field changes between the two.
        StringBuilder results = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            results.append(i > 0 ? "," : "").append("{\"record_type\":\"邀请好友\",\"num\":\"+50\",\"created_at\":\"2019-03-01 10:00:00\"}");
        }
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"count\":40,\"num_pages\":2,\"number\":" + number + ",\"per_page\":20,\"results\":[" + results + "]}}";
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, so the position has to be on
     * screen when this is called.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsRefreshedPowerAndItsRecordsAndAddsPowerInWorkTab() throws Exception {
        // The cached power of 5 only has to differ from the refreshed 130 that the server reports.
        ArithmeticActivity power = open("power-records", 5);
        // 100 to start, 10 for the WeChat sign-in task, 20 for the video
        Host.until(() -> "130".equals(power.mTotalText.getText().toString()));
        // The refresh also writes the new total back to the cached user info, replacing the 5 that
        // open stored.
        assertEquals(130, AppPrefs.getUserInfo(app).getPower());
        RecyclerView list = power.mRecyclerView;
        // The newest record comes first: the +20 for the video is row 0, and the WeChat binding
        // follows it at row 1.
        Host.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("观看视频", text(list, 0, R.id.item_content_text));
        assertEquals("+20", text(list, 0, R.id.item_value_text));
        assertEquals("绑定微信", text(list, 1, R.id.item_content_text));

        // two full pages: the second follows when the list is scrolled to its end, and none after it
        Host.server().answerNext("api/account/power", page(1));
        // This fresh activity takes the queued first page: 20 records plus one trailing row make
        // 21.
        ArithmeticActivity paged = Robolectric.buildActivity(ArithmeticActivity.class).setup().get();
        Host.until(() -> paged.mRecyclerView.getAdapter().getItemCount() == 21);
        Host.server().answerNext("api/account/power", page(2));
        // The second pass checks that no third page is asked for. The first scroll brings page 2
        // (20 + 20 records + the trailing row = 41), and since number now equals num_pages,
        // another scroll to the end must leave the count at 41.
        for (int i = 0; i < 2; i++) {
            paged.mRecyclerView.scrollToPosition(paged.mRecyclerView.getAdapter().getItemCount() - 1);
            Host.later(1000);
            Host.until(() -> paged.mRecyclerView.getAdapter().getItemCount() == 41);
        }
        // Position 40 is the trailing row after the 40 records, and it shows the no-data text once
        // the last page is in.
        assertEquals(app.getString(R.string.base_page_no_data), ((TextView) paged.mRecyclerView.getLayoutManager().findViewByPosition(40)).getText().toString());

        // The add button hands over to MainActivity on tab index 2 and finishes the power screen
        // instead of keeping it on the back stack.
        Host.tap(power.findViewById(R.id.arithmetic_add_text));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(MainActivity.KEY_MAIN_PAGE_INDEX, 0));
        assertTrue(power.isFinishing());
    }

    @Test
    public void failedRecordsShowRetryNote() throws Exception {
        // The queued 500 replaces only the next answer for the records path, so the user info
        // refresh still succeeds.
        Host.server().answerNext("api/account/power", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        ArithmeticActivity power = open("power-failed", 5);
        TextView note = power.findViewById(R.id.note_text);
        Host.until(() -> "请求失败，请退出重试".equals(note.getText().toString()));
        // When the first page fails, the list is hidden and only the note is shown.
        assertEquals(View.GONE, power.mRecyclerView.getVisibility());

        // a later page that fails offers a retry on the load-more row
        Host.server().answerNext("api/account/power", page(1));
        // This new screen gets a good first page, so the failure below hits only the page that
        // loading more asks for.
        RecyclerView list = Robolectric.buildActivity(ArithmeticActivity.class).setup().get().mRecyclerView;
        Host.until(() -> list.getAdapter().getItemCount() == 21);
        Host.server().answerNext("api/account/power", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        list.scrollToPosition(20);
        Host.later(1000);
        // retryFailedPage taps the failed load-more row, with page 2 queued as the answer to that
        // retry.
        Host.retryFailedPage(list, "api/account/power", page(2));
        Host.until(() -> list.getAdapter().getItemCount() == 41);
    }
}
