/*
 * Replaces ImageDecoder's descriptor-based native create with the shadow's stream-based one, so
 * images the app saves through a descriptor decode under Robolectric.
 */
package cn.garnetor.richcat;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's legacy ImageDecoder shadow reads no file by its descriptor, which is how
 * MediaStore.Images.Media.insertImage(path) opens it on SDK 35; the file is read as a stream instead.
 */
@Implements(ImageDecoder.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        // The descriptor is wrapped in a stream read through an 8192-byte buffer. preferAnimation
        // and the source pass through unchanged, and length is not used.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
    }
}
