// Stands in for MultiImageSelector's picker screen: the system picker's image, copied to a file, goes back under SELECT_RESULTS.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.SelectBean;

public class MultiImageSelectorActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Reads no request extras: MultiImageSelector's picker honours a selection count and
            // mode, while this one returns at most one image chosen in the system picker.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                ArrayList<SelectBean> results = new ArrayList<>();
                results.add(new SelectBean(file.getPath()));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("SELECT_RESULTS", results));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
