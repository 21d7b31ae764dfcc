/*
 * Checks the request signing helper: sign must equal the upper-case UTF-8 MD5 of the parameters
 * joined as key=value pairs in key order, with secret_key appended last. signPhone must equal sign
 * over phone and timestamp, and signWithTimestamp must add a ten-character timestamp plus a sign
 * computed over every other entry.
 */
package cn.garnetor.richcat.mvp.common.util.sign;

import static org.junit.Assert.assertEquals;

import com.android.reyunsdk.data.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signSortsKeysAndAppendsSecret() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("code", "1234");
        // The map is filled phone first, but the expected string puts code before phone, so an
        // unsorted join would fail here.
        String expected = Md5Util.md5Utf8("code=1234&phone=13800000000&secret_key=" + SignUtils.SECRET_KEY).toUpperCase();
        assertEquals(expected, SignUtils.sign(params));
        HashMap<String, String> phone = new HashMap<>();
        phone.put("phone", "13800000000");
        phone.put("timestamp", "1600000000");
        assertEquals(SignUtils.sign(phone), SignUtils.signPhone("13800000000", "1600000000"));
    }

    @Test
    public void signWithTimestampAddsTenDigitTimestampAndSign() {
        Map<String, String> signed = SignUtils.signWithTimestamp(new HashMap<String, String>());
        assertEquals(10, signed.get("timestamp").length());
        HashMap<String, String> unsigned = new HashMap<>(signed);
        unsigned.remove("sign");
        // The sign entry is removed before re-signing, because the sign is computed over the
        // entries without it.
        assertEquals(SignUtils.sign(unsigned), signed.get("sign"));
    }
}
