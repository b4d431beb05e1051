/*
 * Fills the profile screen from a LoginBean and wires its edit actions. d stores the bean as the
 * fragment's user and writes name, sex, intro, birthday and tags into their views. It gives the
 * nick name, sex, intro and tag rows listeners that hold this same bean, so edits made there
 * change the user object itself. Area data is filled by a coroutine started on the fragment, and
 * the avatar is loaded last when a path exists.
 */
package app.me;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import image.ImageLoader;
import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.model.TagBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ProfileBindAction extends ba.i_2 implements aa.l_2 {

    /**
     * Gives access to the ProfileFragment through its this$0 field.
     */
    public final ProfileFragment.ProfileDataCallbacks callbacks;

    @Override
    public Object d(Object obj) {
        LoginBean loginBean = (LoginBean) obj;
        // A null bean skips every step, leaving the fragment's previous user and views as they
        // were.
        if (loginBean != null) {
            ProfileFragment profileFragment = this.callbacks.this$0;
            profileFragment.user = loginBean;
            TextView nameView = (TextView) profileFragment.findViewById(R.id.mName);
            nameView.setText(loginBean.getNickName());
            TextView nickNameModifyView = (TextView) profileFragment.findViewById(R.id.mNickNameModify);
            String nickName = loginBean.getNickName();
            nickNameModifyView.setText((nickName == null || kotlin.text.StringsKt.isBlank(nickName)) ? "点击设置" : loginBean.getNickName());
            ((TextView) profileFragment.findViewById(R.id.mNickNameModify)).setOnClickListener(new NickNameClickListener(profileFragment, loginBean));
            // The sex code goes through the fragment's sexLabel before setTextOf puts it into
            // mSex.
            profileFragment.setTextOf((TextView) profileFragment.findViewById(R.id.mSex), profileFragment.sexLabel(loginBean.getSex()));
            ((TextView) profileFragment.findViewById(R.id.mSex)).setOnClickListener(new SexClickListener(profileFragment, loginBean));
            TextView introView = (TextView) profileFragment.findViewById(R.id.mIntro);
            String intro = loginBean.getIntro();
            // Shows "不显示" when the intro is null or blank. IntroClickListener
            // later sets the raw intro without this substitution.
            introView.setText((intro == null || kotlin.text.StringsKt.isBlank(intro)) ? "不显示" : loginBean.getIntro());
            ((TextView) profileFragment.findViewById(R.id.mIntro)).setOnClickListener(new IntroClickListener(profileFragment, loginBean));
            // LoadAreaCoroutine runs with the fragment as its coroutine scope and the default
            // start, so the area row may be filled after d has already returned.
            kotlinx.coroutines.BuildersKt.launch(profileFragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAreaCoroutine(profileFragment, loginBean, null));
            TextView birthdayView = (TextView) profileFragment.findViewById(R.id.mBirthday);
            birthdayView.setText(loginBean.getBirthday());
            Date date = null;
            // The pattern uses the default locale, and parse reads from the start of the string,
            // so trailing text after a valid date is ignored.
            try {
                // A null birthday, or text the pattern can't parse, throws here, so
                // DatePickerClickListener receives a null date.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(loginBean.getBirthday());
            } catch (Exception e) {
                // the date stays null when the birthday can't be parsed
            }
            ((ConstraintLayout) profileFragment.findViewById(R.id.mBirthdayL)).setOnClickListener(new DatePickerClickListener(profileFragment, date));
            ((ConstraintLayout) profileFragment.findViewById(R.id.mSafeL)).setOnClickListener(new SettingClickListener(profileFragment));
            TextView tagView = (TextView) profileFragment.findViewById(R.id.mTag);
            ArrayList<TagBean> tagList = loginBean.getTagList();
            // Tag names are joined with ", " and no limit (-1), and a null name maps to an empty
            // string. With no tag list at all, setTextOf receives null.
            profileFragment.setTextOf(tagView, tagList != null ? kotlin.collections.CollectionsKt.joinToString(tagList, ", ", "", "", -1, "...", TagNameMapper.INSTANCE) : null);
            ((ConstraintLayout) profileFragment.findViewById(R.id.mTagL)).setOnClickListener(new TagClickListener(profileFragment, loginBean));
            String avatarPath = loginBean.getAvatarPath();
            // With no avatar path, the mHead image is left as it was rather than being reset to
            // the default head.
            if (avatarPath != null) {
                ImageView headView = (ImageView) this.callbacks.this$0.findViewById(R.id.mHead);
                ImageLoader.load(headView, avatarPath, R.mipmap.ic_default_head);
            }
        }
        return q9.q_2.a;
    }

    public ProfileBindAction(ProfileFragment.ProfileDataCallbacks profileDataCallbacks) {
        super(1);
        this.callbacks = profileDataCallbacks;
    }
}
