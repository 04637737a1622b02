/*
 * Reads images from content URIs and produces two kinds of result: a pixel size for a thumbnail
 * view chosen from the image's orientation, and downscaled JPEG copies written to the app's cache
 * directory. Each public method first decodes only the image bounds and then acts on the width and
 * height. The two saving methods pick a power-of-two sample size from those bounds, reopen the
 * stream to decode the reduced bitmap, and return a file Uri, or null if writing the file fails.
 * All reads go through the context field set by the constructor.
 */
package app.comments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ImageResizer {
    /**
     * Set by the constructor; every method opens URIs and finds the cache directory through it, so
     * it must not be null when they run.
     */
    public Context context;

    public enum ImageShape{ SQUARE, LANDSCAPE, PORTRAIT }
    /**
     * Width and height pair with value equality. Despite the parameter names, getThumbnailSize
     * stores pixel values here, already converted from dp for the screen density.
     */
    public final static class DpSize {
        public final int width;
        public final int height;

        public DpSize(int widthInDP, int heightInDP) {
            this.width = widthInDP;
            this.height = heightInDP;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DpSize)) return false;
            DpSize sizeData = (DpSize) other;
            if (width != sizeData.width) return false;
            return height == sizeData.height;
        }

        @Override
        public int hashCode() {
            // Both fields feed the hash, matching equals; for example width 260 and height 260
            // give 31*260+260 = 8320.
            int result = width;
            result = 31 * result + height;
            return result;
        }

        @Override
        public String toString () {
            return "SizeData(widthInDP=" + width + ", heightInDP=" + height + ")";
        }
    }


    /**
     * Returns a fixed dp size converted to pixels for the activity's display: 130 by 130 for
     * square images, 160 by 140 for landscape and 140 by 160 for portrait, so at a density of 2.0
     * a landscape image yields 320 by 280. The image is read through the context field, and the
     * activity only supplies display metrics.
     */
    public final DpSize getThumbnailSize(Activity activity, Uri uriOfTheImageToGetAspectRatioFrom) {
        int w,h;
        // Kept as the result if anything in the try block throws, such as an unreadable URI, so
        // any failure falls back to the square size.
        ImageShape imageShape = ImageShape.SQUARE;

        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are decoded into options; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            InputStream inputStream = context.getContentResolver().openInputStream(uriOfTheImageToGetAspectRatioFrom);
            BitmapFactory.decodeStream(inputStream,null, options);
            inputStream.close();

            w=options.outWidth;
            h=options.outHeight;
            // The tolerance is strict on both sides, so 1000 by 991 counts as square while 1000 by
            // 990 is landscape.
            int diff = w-h;

            // Sides differing by less than 10 pixels count as square
            if (w==h || (diff<10 && diff>-10))
                imageShape = ImageShape.SQUARE;
            else if (w>h)
                imageShape = ImageShape.LANDSCAPE;
            else if (h>w)
                imageShape = ImageShape.PORTRAIT;
        }
        catch (Exception e) { }

        switch(imageShape) {
            case SQUARE:

                // applyDimension returns a float and the cast truncates, so 130 dp at density 1.5
                // gives 195.0 and then 195.
                return new DpSize(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                130, activity.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                130, activity.getResources().getDisplayMetrics())
                );

            case LANDSCAPE:

                return new DpSize(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                160, activity.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                140, activity.getResources().getDisplayMetrics())
                );

            case PORTRAIT:

                return new DpSize(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                140, activity.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                160, activity.getResources().getDisplayMetrics())
                );

            default:
                return new DpSize(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                130, activity.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                130, activity.getResources().getDisplayMetrics())
                );
        }
    }

    public ImageResizer(Context r_context) {
        this.context = r_context;
    }

    /**
     * Writes a downscaled JPEG copy of the image to the cache directory and returns its file Uri.
     * Checked exceptions from opening or reading the URI reach the caller unwrapped through
     * sneakyThrow, while a failure during writing deletes the file and returns null.
     */
    public final Uri saveScaledImage(Uri imageURI, final int aThumbNailSize)
    {
        try
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            InputStream inputStream = null;

            o.inJustDecodeBounds = true;
            inputStream = context.getContentResolver().openInputStream(imageURI);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            int originalHeight = o.outHeight;
            int originalWidth = o.outWidth;
            int scale = 1;

            // Halves the dimensions while both halves stay at least aThumbNailSize, doubling the
            // scale each time. For 4000 by 3000 with a size of 500 this gives 2000 by 1500 at
            // scale 2, then 1000 by 750 at scale 4; 375 is then below 500, so the loop stops and
            // the decoded bitmap is about 1000 by 750.
            while (true) {
                if (originalWidth / 2 < aThumbNailSize || originalHeight / 2 < aThumbNailSize) {
                    break;
                }
                originalWidth /= 2;
                originalHeight /= 2;
                scale *= 2;
            }

            // A fresh Options object leaves inJustDecodeBounds off, and the stream is reopened
            // because the bounds pass already read and closed the first one.
            BitmapFactory.Options options  = new BitmapFactory.Options();

            options.inSampleSize = scale;
            inputStream = context.getContentResolver().openInputStream(imageURI);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            // createTempFile adds its own random part to the timestamped prefix, so two calls in
            // the same millisecond still get distinct files.
            File file = File.createTempFile("SmallerImage_" + System.currentTimeMillis(), ".jpg", context.getCacheDir());

            Uri urii = null;
            try (FileOutputStream fos = new FileOutputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The whole JPEG is encoded in memory at quality 100 and then copied to the file.
                // If decoding returned no bitmap, this call throws, and the catch below deletes
                // the empty file so null is returned.
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.writeTo(fos);
                fos.flush();
                fos.close();
                urii = Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }

            return urii;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same steps as saveScaledImage, differing only in the file name prefix; selectedBitmap is
     * null after the bounds pass and is assigned by the second decode.
     */
    public final Uri saveThumbnail(Uri imageURI, final int aThumbNailSize) {
        try
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            InputStream inputStream = null;

            o.inJustDecodeBounds = true;
            inputStream = context.getContentResolver().openInputStream(imageURI);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            int originalHeight = o.outHeight;
            int originalWidth = o.outWidth;
            int scale = 1;

            while (true) {
                if (originalWidth / 2 < aThumbNailSize || originalHeight / 2 < aThumbNailSize) {
                    break;
                }
                originalWidth /= 2;
                originalHeight /= 2;
                scale *= 2;
            }

            BitmapFactory.Options options  = new BitmapFactory.Options();

            options.inSampleSize = scale;
            inputStream = context.getContentResolver().openInputStream(imageURI);
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            File file = File.createTempFile("Thumbnail_" + System.currentTimeMillis(), ".jpg", context.getCacheDir());

            Uri urii = null;
            try (FileOutputStream fos = new FileOutputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.writeTo(fos);
                fos.flush();
                fos.close();
                urii = Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }

            return urii;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
