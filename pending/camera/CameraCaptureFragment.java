package camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import j5.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import n6.b_2;

import q6.ChooserConfiguration;
import q6.ChooserFragment;
import q6.ChooserListener;

import r0.HostActivity;

public final class CameraCaptureFragment extends ChooserFragment implements ChooserListener {
    public Uri imageUri;

    @Override
    public void startRequest() {
        // Returns silently when a request may not start.
        if (!canStart()) {
            return;
        }
        ContentResolver contentResolver;
        // When m() gives null, the request ends by throwing a NullPointerException.
        Activity activity = m();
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
        // The camera app writes the full image to this URI. insert may return null, in which case
        // no output location is passed.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 101, null);
    }

    @Override
    public void cleanUp() {
    }

    /**
     * Each call replaces resultSubject before the observable is taken.
     */
    @Override
    public w8.c_2<b_2> pick() {
        resultSubject = new n9.a_2<>();
        return getResultObservable();
    }

    @Override
    public void show(HostActivity fragmentActivity, int containerResId, ChooserConfiguration configuration) {
        Intrinsics.l(fragmentActivity, "fragmentActivity");
        FragmentManager fm = fragmentActivity.r();
        if (fm.I(E) == null) {
            BackStackRecord transaction = new BackStackRecord(fm);
            // Both branches pass containerResId itself, because the else branch runs only when it
            // is 0.
            if (containerResId != 0) {
                transaction.doAddOp(containerResId, this, E, 1);
            } else {
                transaction.doAddOp(0, this, E, 1);
            }
            transaction.c();
        }
    }

    /**
     * Ignores data: with an output URI set, the image is at imageUri. The field therefore must not
     * be cleared before the result arrives.
     */
    @Override
    public Uri getResultUri(Intent data) {
        return imageUri;
    }

    @Override
    public void S() {
        super.S();
    }
}
