/*
 * When invoked, returns the "intro" string extra from the intro-editing activity's launching
 * intent, or null when that extra is absent.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyIntroActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntroExtraProvider extends Lambda implements Function0 {
    public IntroExtraProvider(ModifyIntroActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return this.activity.getIntent().getStringExtra("intro");
    }

    public final ModifyIntroActivity activity;
}
