/*
 * Checks that CameraCaptureFragment opens the camera app for a photo saved to the media store and
 * reports that entry's URI through an RxJava stream. show adds the fragment to the activity at
 * most once; pick inserts a new row into the external images table, starts ACTION_IMAGE_CAPTURE
 * with that row's URI as EXTRA_OUTPUT, and emits a ChooserResult once the activity result comes
 * back. The test drives the whole round trip with Robolectric's content resolver and activity
 * shadows.
 */
package camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.observers.TestObserver;

import java.util.Collections;

import picker.ChooserResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowLooper;

/** Taking a photo: a new image entry in the media store, the camera app writing into it, its URI the result. */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureFragmentTest {

    @Test
    public void pickTakesAPhotoIntoANewImageEntry() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CameraCaptureFragment fragment = new CameraCaptureFragment();
        fragment.show(activity, 0, null);
        ShadowLooper.idleMainLooper();
        // A second show on the same activity must add nothing: only the first fragment remains in
        // the list.
        new CameraCaptureFragment().show(activity, 0, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(fragment), activity.getSupportFragmentManager().getFragments());

        // Subscribing through test() triggers the insert and the camera start checked below.
        TestObserver<ChooserResult> picked = fragment.pick().test();
        InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The title is a timestamp-shaped name of eight digits, an underscore and six digits.
        assertTrue(insert.getContentValues().getAsString(MediaStore.Images.Media.TITLE).matches("\\d{8}_\\d{6}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // The camera returns no data intent when EXTRA_OUTPUT is set, so getResultUri must take
        // null and give the inserted URI.
        assertEquals(output, fragment.getResultUri(null));

        picked.assertNoValues();
        // Nothing is emitted before this result; RESULT_OK with null data must then emit exactly
        // one value and complete.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(output, picked.assertValueCount(1).assertComplete().values().get(0).getUri());
    }
}
