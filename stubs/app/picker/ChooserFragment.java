package picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker 2.5.6, not served), under the name the app's code
 * uses: the library's {@code BaseSystemPickerFragment}, a headless fragment that opens a system picker for a result
 * and hands the picked image on through {@link #getResultObservable()}. A subclass says how a request starts, where
 * its result is, and what it releases once a pick has ended.
 */
public abstract class ChooserFragment extends Fragment {

    /** Where the picked image is published; the observable a pick gives. */
    protected PublishSubject<ChooserResult> resultSubject = PublishSubject.create();

    /** A pick asked for before the fragment was attached starts once it is. */
    private boolean startWhenAttached;

    /** Opens the system picker (for a result). */
    public abstract void startRequest();

    /** Where the picked image is, given the picker's result data. */
    public abstract Uri getResultUri(Intent data);

    /** Called once a pick has ended (its result, or none, delivered). */
    public abstract void cleanUp();

    /**
     * Starts the request (now, or as soon as the fragment is attached) and gives the picked image; the observable
     * completes without a value when the picker is cancelled.
     */
    public Observable<ChooserResult> getResultObservable() {
        if (isAdded()) {
            startRequest();
        } else {
            startWhenAttached = true;
        }
        return resultSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (startWhenAttached) {
            startWhenAttached = false;
            startRequest();
        }
    }

    /**
     * Below Android 10 the picked image is written to shared storage, which needs WRITE_EXTERNAL_STORAGE: without it,
     * this asks for it and answers false (the request starts again once it is granted).
     */
    protected boolean canStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = getResultUri(data);
            if (uri != null) {
                resultSubject.onNext(new ChooserResult(uri));
            }
        }
        resultSubject.onComplete();
        cleanUp();
    }
}
