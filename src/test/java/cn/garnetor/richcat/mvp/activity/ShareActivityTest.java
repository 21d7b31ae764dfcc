/*
 * Drives the share screen under Robolectric for a user signed in through the Host test server. The
 * test opens ShareActivity with that user's invite link and checks that the QR code on screen
 * decodes back to the link. It then records the WeChat requests the screen sends and compares the
 * friend-share thumbnail with one made here. Next it saves the poster into DCIM, accepts the
 * follow-up timeline offer, and finally refuses storage to see the permission dialog. The recorded
 * request list is shared by every step, so each size check counts all posts made so far.
 */
package cn.garnetor.richcat.mvp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.TextView;

import cn.garnetor.richcat.Host;
import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(Host.class)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Copies the ARGB pixels row by row into one array, with the stride equal to the width. ZXing
     * turns them into luminance, binarizes them and returns the text of the QR code it finds. The
     * reader throws when no code is found, and that fails the test.
     */
    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /**
     * Looks the view up by id inside this activity before tapping it, so an id missing from the
     * layout gives a null view.
     */
    private static void tap(ShareActivity share, int id) throws Exception {
        Host.tap(share.findViewById(id));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void postsThePosterToWeChatAndWritesItToTheAlbum() throws Exception {
        // Permissions are granted first so that the save step reaches the file system.
        Host.grantAll();
        // the album lies in the external storage
        File storage = Host.storage();
        // Unless the state is mounted, Android reports external storage as unavailable and the
        // album write could not take place.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String token = Host.login("share-poster");
        JsonObject user = JsonParser.parseString(Host.call("api/user/info", token, null)).getAsJsonObject().getAsJsonObject("data");
        // The token and user info are cached before launch because the screen opens for a user who
        // is already signed in.
        AppPrefs.setToken(app, token);
        AppPrefs.setUserInfoJson(app, user.toString());
        String url = user.getAsJsonObject("user").get("invite_url").getAsString();

        // The launch is made from a plain activity. The intent it started is then taken back from
        // the shadow application and used to build the real share screen.
        ShareActivity.launchActivity(Robolectric.buildActivity(Activity.class).setup().get(), url);
        // on a phone's screen the 32dp code holds the whole link
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(url, decode(((BitmapDrawable) share.mQRCode.getDrawable()).getBitmap()));

        // The returned list grows with every request the screen sends. That is why the size checks
        // below are cumulative: 1 after the friend tap, 2 after the group tap, 3 after the
        // timeline offer.
        List<SendMessageToWX.Req> sent = Host.recordWeChat(share);
        tap(share, R.id.share_wx_friend_layout);
        // within WeChat's 32 KB the thumbnail keeps the full JPEG quality
        ByteArrayOutputStream thumb = new ByteArrayOutputStream();
        // The expected thumbnail is the poster scaled to 210x372 with filtering and compressed as
        // JPEG at quality 100. Any other size or quality gives different bytes, and the array
        // check fails.
        Bitmap.createScaledBitmap(share.shareBitmap, 210, 372, true).compress(Bitmap.CompressFormat.JPEG, 100, thumb);
        assertArrayEquals(thumb.toByteArray(), sent.get(0).message.thumbData);
        tap(share, R.id.share_wx_group_layout);
        assertEquals(2, sent.size());
        // The friend share goes to a chat session at index 0, and the group share goes to the
        // timeline at index 1.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertTrue(((WXImageObject) sent.get(0).message.mediaObject).imageData.length > 0);

        // saving writes the poster into the album, then offers to post it to the timeline
        long before = System.currentTimeMillis() - 1000;
        tap(share, R.id.share_save_layout);
        // Only files with the target__ prefix written since the tap are counted. Exactly one must
        // be there, and it must not be empty.
        File[] saved = new File(storage, "DCIM").listFiles((dir, name) -> name.startsWith("target__") && new File(dir, name).lastModified() >= before);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.save_title), ((TextView) offer.findViewById(R.id.pic_tv_title)).getText().toString());
        // Accepting the offer sends a third request, to the timeline, and closes the dialog.
        offer.findViewById(R.id.pic_positiveButton).performClick();
        assertEquals(3, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(2).scene);
        assertFalse(offer.isShowing());
        // no answer comes back from WeChat, so the screen stays
        assertFalse(share.isFinishing());

        // with storage refused nothing is saved or posted, and the denied dialog says why
        Host.refuse(share.findViewById(R.id.share_save_layout), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The expected message is the reason template filled with the base permission text. The
        // count then stays at 3, which shows the refused tap posted nothing.
        assertEquals(String.format(app.getString(R.string.ymj_permissions_reson), app.getString(R.string.ymj_permissions_base)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(3, sent.size());
    }
}
