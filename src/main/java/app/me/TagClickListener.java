/*
 * Edits the profile tags. A click starts ModifyTagActivity with the current tag list, and the
 * result callback takes back the chosen tags. The callback shows their names joined in mTag,
 * stores the list on the shared LoginBean and saves the fragment's user to default MMKV under
 * "user".
 */
package app.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.ui.me.ModifyTagActivity;

import java.util.ArrayList;

public final class TagClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public final LoginBean loginBean;

    public TagClickListener(ProfileFragment profileFragment, LoginBean loginBean) {
        this.fragment = profileFragment;
        this.loginBean = loginBean;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;

        // Applies the tags returned by ModifyTagActivity and stores the user.
        final class TagResultCallback extends ba.i_2 implements aa.l_2 {
            TagResultCallback() {
                super(1);
            }

            @Override
            public Object d(Object obj) {
                ArrayList parcelableArrayListExtra;
                result.LaunchResult activityResult = (result.LaunchResult) obj;
                Intent data = activityResult.data;
                // Nothing changes unless the result has a data intent carrying a "tags" parcelable
                // list.
                if (!(data == null || (parcelableArrayListExtra = data.getParcelableArrayListExtra("tags")) == null)) {
                    // Names are joined with ", " and no limit, so tags named A and B display as
                    // "A, B". A null name becomes an empty string.
                    String tagNames = kotlin.collections.CollectionsKt.joinToString(parcelableArrayListExtra, ", ", "", "", -1, "...", TagLabelMapper.INSTANCE);
                    TextView textView = (TextView) TagClickListener.this.fragment.findViewById(R.id.mTag);
                    textView.setText(tagNames);
                    TagClickListener.this.loginBean.setTagList(parcelableArrayListExtra);
                    MMKV mmkv = MMKV.defaultMMKV();
                    if (mmkv != null) {
                        // This encodes the fragment's user field. ProfileBindAction stores the
                        // same bean there that this listener holds.
                        mmkv.encode("user", TagClickListener.this.fragment.user);
                    }
                }
                return q9.q_2.a;
            }
        }

        // The list is sent under "tagList", the key that TagListExtraProvider reads.
        launcher.ActivityLauncher.launch(profileFragment, new Intent(this.fragment.context, (Class<?>) ModifyTagActivity.class).putExtra("tagList", this.loginBean.getTagList()), new TagResultCallback());
    }
}
