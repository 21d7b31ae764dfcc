/*
 * Checks the invite screen: the invite code and team numbers, copying the share link, making a
 * share card, opening the two team tabs, and the master dialog. A user is tied to a master by
 * sending the master's invite code. The expected values are read back from the same server the
 * screen calls, through Host.call, so the checks follow what the server returns rather than fixed
 * strings. open saves the token and the config, then clears the record of started activities, so
 * next() only returns intents started by taps.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.model.ConfigModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class InviteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the data object of the invite endpoint for the given token.
     */
    private static JsonObject invite(String token) throws Exception {
        return JsonParser.parseString(Host.call("api/invite", token, null)).getAsJsonObject().getAsJsonObject("data");
    }

    private InviteActivity open(String token) throws Exception {
        AppPrefs.setToken(app, token);
        // The config is fetched and cached before setup, so the screen starts with it.
        AppPrefs.saveConfig(app, new Gson().fromJson(Host.call("api/config", token, null), ConfigModel.class));
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Whatever the screen starts while building is dropped, so the first next() belongs to the
        // first tap.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private static void tap(InviteActivity activity, int id) throws Exception {
        Host.tap(activity.findViewById(id));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheInviteCodeAndTeamAndSharesTheLink() throws Exception {
        String master = Host.login("invite-master");
        String token = Host.login("invite-user");
        // The user binds the master's code before its own invite data is read, so that data
        // includes the binding.
        Host.call("api/invite_code", token, "{\"invite_code\":\"" + invite(master).get("invite_code").getAsString() + "\"}");
        JsonObject mine = invite(token);
        InviteActivity invite = open(token);
        Host.until(() -> mine.get("invite_code").getAsString().equals(text(invite.mInviteCodeText)));
        // The total is the sum of the two groups: 50 from the 2 direct members plus 10 from the 1
        // second-level member gives 60.
        assertEquals("总算力：60", text(invite.mTotalArithmeticText));
        assertEquals("2", text(invite.mStudentNumberText));
        assertEquals("50", text(invite.mStudentArithmeticText));
        assertEquals("1", text(invite.mStuNumberText));
        assertEquals("10", text(invite.mStuArithmeticText));
        assertEquals("徒弟达到5级后成为有效徒弟", text(invite.mtv_tudi_dnegji));

        tap(invite, R.id.invite_copy_link_text);
        assertEquals(app.getString(R.string.ymj_share_copy), ShadowToast.getTextOfLatestToast());
        // The clipboard gets the invite_share_url text followed by the user's invite_url.
        assertEquals(app.getString(R.string.invite_share_url) + mine.get("invite_url").getAsString(),
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        tap(invite, R.id.invite_create_card_text);
        assertEquals(ShareActivity.class.getName(), next().getComponent().getClassName());
        // ShareActivity keeps the path in a static field, read here by reflection, and it holds
        // the invite URL.
        Field path = ShareActivity.class.getDeclaredField("shareImagePath");
        path.setAccessible(true);
        assertEquals(mine.get("invite_url").getAsString(), path.get(null));

        // The two team counts open TeamActivity with key_intent_index 0 and 1.
        tap(invite, R.id.invite_student_number_layout);
        Intent sons = next();
        assertEquals(TeamActivity.class.getName(), sons.getComponent().getClassName());
        assertEquals(0, sons.getIntExtra("key_intent_index", 0));
        tap(invite, R.id.invite_stu_number_layout);
        assertEquals(1, next().getIntExtra("key_intent_index", 0));

        // The master dialog shows the master's nickname, taken from the master's own user info,
        // and level 1.
        invite.mRightText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(JsonParser.parseString(Host.call("api/user/info", master, null)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("user").get("nickname").getAsString(), text((TextView) dialog.findViewById(R.id.dialog_master_name_text)));
        assertEquals("1级", text((TextView) dialog.findViewById(R.id.dialog_master_level_text)));
    }

    @Test
    public void theMasterButtonTellsWhenThereIsNoAnswerOrNoMasterAndCapsTheLevel() throws Exception {
        String token = Host.login("invite-alone");
        // The invite request fails, so the screen shows the request-error toast.
        Host.server().answerNext("api/invite", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        InviteActivity failed = open(token);
        Host.until(() -> app.getString(R.string.ymj_request_error).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts makes sure the next check sees a toast from the click, not from the
        // load.
        ShadowToast.reset();
        failed.mRightText.performClick();
        assertEquals(app.getString(R.string.ymj_request_error), ShadowToast.getTextOfLatestToast());
        // Without invite data the card button starts nothing.
        tap(failed, R.id.invite_create_card_text);
        assertNull(next());

        InviteActivity alone = open(token);
        // A user with no master gets the no-master toast from the right button.
        Host.until(() -> !text(alone.mInviteCodeText).isEmpty());
        alone.mRightText.performClick();
        assertEquals(app.getString(R.string.invite_my_master_null), ShadowToast.getTextOfLatestToast());

        // The queued answer gives the master level 45.
        Host.server().answerNext("api/invite", "{\"code\":200,\"msg\":\"success\",\"data\":{\"invite_code\":\"1\",\"inviter\":"
                + "{\"nickname\":\"老猫\",\"level\":45,\"avatar_url\":\"" + Host.server().url() + "static/avatar.png\"}}}");
        InviteActivity senior = open(token);
        Host.until(() -> "1".equals(text(senior.mInviteCodeText)));
        senior.mRightText.performClick();
        // The dialog caps the level: 45 is shown as 38级.
        assertEquals("38级", text((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_master_level_text)));
    }
}
