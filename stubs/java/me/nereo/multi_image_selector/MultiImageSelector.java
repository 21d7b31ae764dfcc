// Stands in for MultiImageSelector (me.nereo.multi_image_selector): start() lets the system picker choose one image.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * The system picker offers its own sources.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /**
     * The system picker returns one image.
     */
    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // Passes no extras; MultiImageSelector puts camera, count and mode in this intent.
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }
}
