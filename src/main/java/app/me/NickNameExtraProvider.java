/*
 * When invoked, returns the "nickName" string extra from the nickname-editing activity's launching
 * intent, or null when that extra is absent.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyNickNameActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NickNameExtraProvider extends Lambda implements Function0 {
    public NickNameExtraProvider(ModifyNickNameActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return this.activity.getIntent().getStringExtra("nickName");
    }

    public final ModifyNickNameActivity activity;
}
