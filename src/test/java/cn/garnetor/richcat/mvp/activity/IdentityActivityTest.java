/*
 * Checks the identity form for withdrawals: the order of the field checks, choosing a photo
 * through the multi-image selector, shrinking large photos, and the server's answers (accepted,
 * still under review, refused with a dialog). Every case grants permissions and prepares storage
 * first. open builds the form from the intent that launchActivity really starts. pickPhoto plays
 * out the whole trip through the picker and hands the result back to the form.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.common.constant.StoragePaths;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(Host.class)
public class IdentityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on each open. The field checks read whichever form was opened last.
     */
    private IdentityActivity identity;

    @Before
    public void setUp() {
        Host.grantAll();
        // Storage is prepared before each case, since the form writes the shrunk photo to it.
        Host.storage();
    }

    /** Opens the form as the wallet's dialog (flag 0) or the records button (flag 1) does. */
    private void open(String wechatCode, int flag) throws Exception {
        AppPrefs.setToken(app, Host.login(wechatCode));
        // A plain Activity is built as the launcher, so launchActivity gets an activity context,
        // just as the app's callers give it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IdentityActivity.launchActivity(from, flag);
        identity = Robolectric.buildActivity(IdentityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** A user's tap; the click throttle reopens after it as the next frame comes. */
    private static void tap(View view) throws Exception {
        // The extra Host.later(0) lets the throttle reset before the next tap in a sequence.
        Host.tap(view);
        Host.later(0);
    }

    /** The user taps the photo box and picks a side x side image of noise in the system picker. */
    private void pickPhoto(int side) throws Exception {
        // Random RGB pixels hardly compress. A 640×640 image is about 640·640·3 ≈ 1.2 MB even as
        // PNG, so it must be shrunk below 1 MB, while a 16×16 image is far under that.
        File photo = File.createTempFile("hand-held-id", ".png");
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side makes the same size always give the same pixels.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", photo);

        tap(identity.findViewById(R.id.ll_ident_pic));
        // The tap starts the selector for a result. The selector is built from that intent and in
        // turn starts the system picker for a result.
        ShadowActivity.IntentForResult selector = shadowOf(identity).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, selector.intent).setup().get();
        Uri picked = Uri.parse("content://media/external/images/media/" + side);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        // The picker's RESULT_OK carries a content URI whose stream was registered just before.
        // The selector reads it and finishes.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(picker.isFinishing());
        // The selector's result code and intent are handed back to the form, which then sets
        // identityPhoto.
        shadowOf(identity).receiveResult(selector.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void fill(String name, String card, String amount) {
        identity.met_ident_name.setText(name);
        identity.met_ident_card.setText(card);
        identity.met_ident_money.setText(amount);
    }

    @Test
    public void uploadsTheFormWithTheCompressedPhoto() throws Exception {
        // isHideButton is static and carries over between cases, so it is reset to 0 before the
        // submit, which sets it to 1.
        RecordActivity.isHideButton = 0;
        open("identity-upload", 1);
        pickPhoto(640);
        Host.until(() -> identity.identityPhoto != null);
        // A large photo is rewritten into StoragePaths.RICHCAT_DIRECTORY and must end up under 1
        // MB.
        assertEquals(new File(StoragePaths.RICHCAT_DIRECTORY).getPath(), identity.identityPhoto.getParent());
        assertTrue(identity.identityPhoto.length() < 1024 * 1024);
        assertEquals("已上传", identity.mtv_ident_pic.getText().toString());
        assertEquals(View.GONE, identity.miv_ident_pic.getVisibility());

        fill("张三", "110101199003071234", "50");
        tap(identity.mident_button);
        Host.until(() -> identity.isFinishing());
        assertEquals("资料已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(1, RecordActivity.isHideButton);

        // a second upload finds the first still under review
        open("identity-upload", 0);
        // The same user sends again while the first upload is under review, gets that toast, and
        // the form stays open.
        pickPhoto(16);
        fill("张三", "110101199003071234", "50");
        tap(identity.mident_button);
        Host.until(() -> "资料审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(identity.isFinishing());
    }

    @Test
    public void checksEachFieldAndShowsARefusal() throws Exception {
        open("identity-checks", 0);
        // Each row gives the name, ID number and amount, then the toast expected. The checks come
        // in order: name, then ID number (17 digits are rejected, 18 pass), then amount, then
        // photo.
        String[][] steps = {{"", "", "", "请输入姓名"}, {"李四", "11010119900307123", "", "请输入正确的身份证号"},
            {"李四", "110101199003071234", "", "请输入金额"}, {"李四", "110101199003071234", "50", "请上传手持身份证照片"}};
        for (String[] step : steps) {
            fill(step[0], step[1], step[2]);
            tap(identity.mident_button);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }

        // a small photo is sent as it is
        pickPhoto(16);
        // A small photo is used as it was picked and keeps its select_ name, with no shrunk copy.
        assertTrue(identity.identityPhoto.getName().startsWith("select_"));
        // Code 420 makes the form show profitDialog with the title 提现失败 and the server's msg, not
        // a toast.
        Host.server().answerNext("api/withdraw/audit", "{\"code\":420,\"msg\":\"账号存在风险\",\"data\":null}");
        tap(identity.mident_button);
        Host.until(() -> identity.profitDialog != null && identity.profitDialog.isShowing());
        assertEquals("提现失败", ((TextView) identity.profitDialog.findViewById(R.id.dialog_title_text)).getText().toString());
        assertEquals("账号存在风险", ((TextView) identity.profitDialog.findViewById(R.id.dialog_content_text)).getText().toString());

        // with the camera and storage refused the denied dialog says why
        Host.refuse(identity.findViewById(R.id.ll_ident_pic), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With camera and storage refused, the denied dialog's reason uses the label 相机相册和存储.
        assertEquals(String.format(app.getString(R.string.ymj_permissions_reson), "相机相册和存储"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
