/*
 * Takes a photo with the system camera for the picker. pick() sets up a fresh result subject,
 * show() attaches the fragment once, and startRequest() creates an empty MediaStore image entry
 * and asks the camera to write into it; getResultUri() then hands back that entry instead of
 * reading the returned intent.
 */
package camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import j5.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import picker.ChooserConfiguration;
import picker.ChooserFragment;
import picker.ChooserListener;
import picker.ChooserResult;

public final class CameraCaptureFragment extends ChooserFragment implements ChooserListener {
    /** The tag show() adds this fragment under, so that a second show() finds it and adds nothing. */
    public static final String TAG = "CameraCaptureFragment";

    /**
     * Set by each startRequest() and read by getResultUri(); it is null before the first request,
     * and ContentResolver.insert may also return null.
     */
    public Uri imageUri;

    @Override
    public void startRequest() {
        if (!canStart()) {
            return;
        }
        ContentResolver contentResolver;
        // When getActivity() gives null, the request ends by throwing a NullPointerException.
        Activity activity = getActivity();
        if (activity != null) {
            Intrinsics.e(activity, "activity!!");
            contentResolver = activity.getContentResolver();
        } else {
            Intrinsics.s();
            throw null;
        }
        ContentValues values = new ContentValues();

        // 1.以当前时间作为图片标题
        values.put(MediaStore.Images.Media.TITLE, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date()));
        // 2.插入文件
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 3.指定输出路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full-size photo to imageUri, and its result
        // intent need not carry any URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 101, null);
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public Observable<ChooserResult> pick() {
        // Each pick() makes a new PublishSubject, and a PublishSubject gives subscribers only the
        // items emitted after they subscribe.
        resultSubject = PublishSubject.create();
        return getResultObservable();
    }

    @Override
    public void show(FragmentActivity fragmentActivity, int containerResId, ChooserConfiguration configuration) {
        Intrinsics.l(fragmentActivity, "fragmentActivity");
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Both branches add under TAG; a container id of 0 adds the fragment without any view.
            if (containerResId != 0) {
                transaction.add(containerResId, this, TAG);
            } else {
                transaction.add(0, this, TAG);
            }
            // commitAllowingStateLoss does not throw after the activity has saved its state, but
            // the add can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public Uri getResultUri(Intent data) {
        return imageUri;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
