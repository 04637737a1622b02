/*
 * Robolectric shadow for MediaStore.Images.Media whose getBitmap decodes whatever stream the
 * content resolver opens for the Uri. PickerJobsTest puts it in its Config, so the picker and
 * cropper get bitmaps that match the files the tests wrote.
 */
package com.evdera.games.helpers;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host answers getBitmap with a fixed bitmap: this gives back Android's own body (decode the Uri's stream). */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    /**
     * Robolectric pairs the method with the real one by name and parameter types, so this
     * signature must keep matching getBitmap(ContentResolver, Uri).
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The resolver throws FileNotFoundException for a missing file. try-with-resources closes
        // the stream whether or not decoding succeeds.
        try (InputStream in = resolver.openInputStream(uri)) {
            // decodeStream returns null for bytes it cannot decode, and callers get that null as
            // the bitmap.
            return BitmapFactory.decodeStream(in);
        }
    }
}
