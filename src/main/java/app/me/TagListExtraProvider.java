/*
 * Returns the "tagList" parcelable list extra of ModifyTagActivity's intent, which is the list
 * TagClickListener sends, or null when none was passed.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyTagActivity;

public final class TagListExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyTagActivity activity;

    public TagListExtraProvider(ModifyTagActivity modifyTagActivity) {
        super(0);
        this.activity = modifyTagActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.getIntent().getParcelableArrayListExtra("tagList");
    }
}
