package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(Host.class)
public class DECActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs a user in with the user info the app cached earlier, lets the user watch videos (one DEC each) and opens the DEC records. */
    private DECActivity open(String wechatCode, int videos) throws Exception {
        String token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        UserInfoModel cached = new UserInfoModel();
        cached.setVirtual_coin("0.00");
        AppPrefs.saveUserInfo(app, cached);
        for (int i = 0; i < videos; i++) {
            new OkHttpClient().newCall(new Request.Builder().url(Host.server().url() + "api/video/order").header("token", token)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"award_type\":1}")).build()).execute().close();
        }
        return Robolectric.buildActivity(DECActivity.class).setup().get();
    }

    @Test
    public void showsBalanceAndRecordsAndAddAsksToWait() throws Exception {
        DECActivity dec = open("dec-records", 2);
        Host.until(() -> "2.00".equals(dec.mTotalText.getText().toString()));
        assertEquals("2.00", AppPrefs.getUserInfo(app).getVirtual_coin());
        RecyclerView list = dec.mRecyclerView;
        Host.until(() -> list.getAdapter().getItemCount() == 3);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("视频奖励", ((TextView) row.findViewById(R.id.item_content_text)).getText().toString());
        assertEquals("+1.00", ((TextView) row.findViewById(R.id.item_value_text)).getText().toString());

        Host.tap(dec.findViewById(R.id.dec_add_text));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(app.getString(R.string.dec_wait), ((TextView) wait.findViewById(R.id.tv_title)).getText().toString());
        wait.findViewById(R.id.negativeButton).performClick();
        assertFalse(wait.isShowing());
    }

    @Test
    public void noRecordsShowNote() throws Exception {
        DECActivity dec = open("dec-empty", 0);
        Host.until(() -> dec.findViewById(R.id.note_layout).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.base_page_no_data), ((TextView) dec.findViewById(R.id.note_text)).getText().toString());
        assertEquals(View.GONE, dec.mRecyclerView.getVisibility());
    }
}
