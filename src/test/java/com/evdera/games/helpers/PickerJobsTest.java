/*
 * Drives the image picker and cropper, the new post's country sheet and the follow list's offline
 * check through Robolectric. The picker tests build ImagePickerAndCropper with its mode extras and
 * take the intent it starts for a result. They feed back a result and then hand the next intent to
 * crop(). crop() builds ImageCropper from that intent, presses the crop button, runs the main
 * looper for up to 2 s and decodes the file the result names. Photos are real PNGs written to the
 * cache directory, so the asserted sizes come from actual decoding. ShadowImagesMedia is
 * registered so that MediaStore's getBitmap reads those files.
 */
package com.evdera.games.helpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdera.games.xuserprofile.FollowList.FollowList;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.valnetro.nava.xnewpost.NewPost;
import com.wellabex.abouttodie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick and crop (camera and gallery paths), choose a country, offline warning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = ShadowImagesMedia.class)
public class PickerJobsTest {
    /**
     * Each test gets Robolectric's application; the package manager, connectivity and cache-dir
     * calls below all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The guard skips a second initialize when Fresco's static state is already set; the
        // screens' drawee views need Fresco set up before they inflate.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
    }

    @Test
    public void aCameraPhotoIsCroppedToASquareForTheProfilePicture() {
        // Declares a camera on the shadow package manager so that the camera-mode picker has one
        // to use.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity picker = Robolectric.buildActivity(ImagePickerAndCropper.class, new Intent(app, ImagePickerAndCropper.class)
                .putExtra("forProfilePicture", true).putExtra("cameraMode", true)).setup().get();
        // On setup the picker has already started the camera for a result, so the next recorded
        // intent is the camera request.
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        // Builds whatever activity the camera intent names and returns its own result code and
        // intent to the picker, so the photo comes from that screen and not from a bitmap made in
        // the test.
        Activity cameraScreen = Robolectric.buildActivity(activityClass(camera.intent), camera.intent).setup().get();
        shadowOf(picker).receiveResult(camera.intent, shadowOf(cameraScreen).getResultCode(), shadowOf(cameraScreen).getResultIntent());
        // The camera's photo is 480x640.
        Bitmap cropped = crop(shadowOf(picker).getNextStartedActivityForResult().intent);
        // A square crop of a 480x640 photo takes the shorter side: min(480, 640) = 480 for both
        // width and height.
        assertEquals(480, cropped.getWidth());
        assertEquals(480, cropped.getHeight());
    }

    @Test
    public void aPickedPhotoIsCroppedToThreeByFourForAPost() throws Exception {
        // A landscape source, 600 wide by 400 high, so a 3:4 crop has to trim its width.
        File photo = new File(app.getCacheDir(), "landscape.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity picker = Robolectric.buildActivity(ImagePickerAndCropper.class,
                new Intent(app, ImagePickerAndCropper.class).putExtra("forProfilePicture", false)).setup().get();
        // Without cameraMode the picker asks for a gallery pick with ACTION_GET_CONTENT, as the
        // next line checks.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap cropped = crop(shadowOf(picker).getNextStartedActivityForResult().intent);
        // A 3:4 crop of 600x400 is limited by the height: 400 high and 400 * 3 / 4 = 300 wide.
        assertEquals(300, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    @Test
    public void aRecreatedPickerOpensNoSecondGalleryAndStillTakesThePick() {
        // The controller is kept so the same picker can be recreated, as on a configuration
        // change.
        ActivityController<ImagePickerAndCropper> controller = Robolectric.buildActivity(ImagePickerAndCropper.class,
                new Intent(app, ImagePickerAndCropper.class).putExtra("forProfilePicture", false)).setup();
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // After recreation the new instance must not start its own gallery request, as the next
        // line checks, yet it still has to accept the result of the first one.
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        // The Uri does not have to exist, because only the hand-off to ImageCropper is checked
        // here, not a crop.
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///photo.png")));
        assertEquals(ImageCropper.class.getName(), shadowOf(controller.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aPickedFileThatIsNoImageKeepsTheCropperOpenAndClosesItsProgress() throws Exception {
        File broken = new File(app.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Three bytes that no image decoder accepts, so cropping this file has to fail.
            out.write(new byte[] {1, 2, 3});
        }
        Activity cropper = Robolectric.buildActivity(ImageCropper.class, new Intent(app, ImageCropper.class)
                .putExtra("ImageParcel", Uri.fromFile(broken).toString())).setup().get();
        cropper.findViewById(R.id.cropButton).performClick();
        // Two seconds of looper time let the crop work post its outcome back to the main thread.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // On failure the progress dialog is dismissed and a toast is shown. The activity stays
        // open so the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Unable to crop the image", ShadowToast.getTextOfLatestToast());
        assertFalse(cropper.isFinishing());
    }

    /**
     * Precondition: the intent must target ImageCropper. If the cropped file cannot be decoded,
     * BitmapFactory returns null and the caller fails on getWidth.
     */
    private static Bitmap crop(Intent crop) {
        assertEquals(ImageCropper.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
        cropper.findViewById(R.id.cropButton).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The result code is checked first, so a failed crop is reported here instead of as a null
        // extra on the next line.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // croppedImage holds a Uri string. getPath turns the file Uri back into a path that
        // decodeFile can open.
        return BitmapFactory.decodeFile(Uri.parse(shadowOf(cropper).getResultIntent().getStringExtra("croppedImage")).getPath());
    }

    @Test
    public void theCountryPickerFiltersByNameAndFillsTheNewPost() throws Exception {
        File photo = new File(app.getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 30x40 image is enough, because NewPost only has to open with a valid picture
            // for the country sheet to be reached.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewPost post = Robolectric.buildActivity(NewPost.class, new Intent(app, NewPost.class)
                .putExtra("uriOfTheImageToBePosted", Uri.fromFile(photo).toString())).setup().get();
        // Tapping the country frame opens the sheet dialog; the idle lets it show before
        // ShadowDialog reads it.
        post.findViewById(R.id.countryFrame).performClick();
        shadowOf(getMainLooper()).idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.searchCountryField)).setText("FRAN");
        RecyclerView list = sheet.findViewById(R.id.countryList);
        // Robolectric lays out nothing by itself. Without this measure and layout the list has no
        // view holders, and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the only row picks the country; the idle lets the sheet deliver it to NewPost's
        // location field.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("France", ((TextView) post.findViewById(R.id.field_Location_Country)).getText().toString());
    }

    @Test
    public void withoutAConnectionTheFollowListShowsTheOfflineWarning() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network is what the follow list sees as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Any user ID works, because the warning is expected at startup before any data loads.
        Robolectric.buildActivity(FollowList.class, new Intent(app, FollowList.class)
                .putExtra("userID", "nobody").putExtra("showFollowers", true)).setup();
        shadowOf(getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The warning cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(warning).isCancelable());
    }

    /**
     * Resolves the activity class an intent names, so a started intent can be built into its real
     * screen.
     */
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the calling test fails without
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }
}
