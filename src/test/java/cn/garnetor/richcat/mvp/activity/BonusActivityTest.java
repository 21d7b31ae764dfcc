/*
 * Checks the dividend (分红) screen: the list rows that show ad profit and cats, the explanation
 * dialogs behind the two title rows, and the toasts for failed requests. A user who should own a
 * cat signs in first and then claims the cat, before the screen is built. The list rows are read
 * with findViewByPosition, so the expected layout is fixed: ad title, ad figures, cat title, cat
 * counts, then one row per cat.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class BonusActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs a user in and opens the dividends; with a cat, the user first signs in on the seventh day and claims it. */
    private BonusActivity open(String wechatCode, boolean withCat) throws Exception {
        // The calls to sign in and claim the cat run before setup, so the first fetch already
        // includes the cat.
        String token = Host.login(wechatCode);
        AppPrefs.setToken(app, token);
        // Without a cat the array is empty and no server call is made.
        for (String path : withCat ? new String[]{"api/task/sign", "api/task/sign_cat"} : new String[0]) {
            Host.call(path, token, null);
        }
        return Robolectric.buildActivity(BonusActivity.class).setup().get();
    }

    /**
     * Returns null if the row is not laid out yet.
     */
    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the explanation row and returns the dialog's title, then closes the dialog with its button. */
    private static String explain(View title) {
        // The title is read from the dialog's decor view before the negative button closes it. The
        // assert checks that the dialog really closes.
        title.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = text(dialog.getWindow().getDecorView(), R.id.dialog_title_text);
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        return text;
    }

    @Test
    public void showsAdProfitAndCatsAndExplainsBoth() throws Exception {
        BonusActivity bonus = open("bonus-cats", true);
        RecyclerView list = bonus.mRecyclerView;
        // Five rows: the ad title, the ad figures, the cat title, the cat counts, and the single
        // signed-in cat.
        Host.until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("0", text(row(list, 1), R.id.item_ad_profit_text));
        assertEquals("1", text(row(list, 1), R.id.item_total_profit_text));
        assertEquals("1.00", text(row(list, 3), R.id.item_ad_profit_text));
        assertEquals("1", text(row(list, 3), R.id.item_total_cat_text));
        assertEquals("1", text(row(list, 3), R.id.item_today_cat_text));
        assertEquals("0", text(row(list, 3), R.id.item_no_cat_text));
        View cat = row(list, 4);
        assertEquals("签到领取", text(cat, R.id.item_source_text));
        // The date and time are checked only by length, because they depend on when the cat was
        // claimed: 10 characters fits a date like 2019-03-01 and 8 fits a time like 10:00:00.
        assertEquals(10, text(cat, R.id.item_date_text).length());
        assertEquals(8, text(cat, R.id.item_time_text).length());

        assertEquals(app.getString(R.string.bonus_dialog_ad_title), text(row(list, 0), R.id.item_ad_profit_text));
        assertEquals(app.getString(R.string.bonus_dialog_cat_title), text(row(list, 2), R.id.item_cat_text));
        assertEquals(app.getString(R.string.bonus_dialog_ad_title), explain(row(list, 0).findViewById(R.id.item_ad_profit_text)));
        assertEquals(app.getString(R.string.bonus_dialog_cat_title), explain(row(list, 2).findViewById(R.id.item_cat_text)));
    }

    @Test
    public void failedProfitOrCatListShowsServerMessage() throws Exception {
        // A failed profit answer shows the server's msg as a toast.
        Host.server().answerNext("api/bonus", "{\"code\":500,\"msg\":\"分红统计中\",\"data\":null}");
        open("bonus-failed", false);
        Host.until(() -> "分红统计中".equals(ShadowToast.getTextOfLatestToast()));

        // A failed cat list also shows its msg.
        Host.server().answerNext("api/bonus/cats", "{\"code\":400,\"msg\":\"暂无招财猫\",\"data\":null}");
        BonusActivity bonus = open("bonus-no-cats", false);
        Host.until(() -> "暂无招财猫".equals(ShadowToast.getTextOfLatestToast()));
        // The list then has no rows at all, not even the ad rows.
        assertEquals(0, bonus.mRecyclerView.getAdapter().getItemCount());
    }
}
