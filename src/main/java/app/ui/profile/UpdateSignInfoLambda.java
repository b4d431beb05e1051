/*
 * Does the same update as UpdateSignInfoCallback, but through a SignHolder. It stores the SignBean
 * on the fragment, fills mSignNum with a colored streak count, fills mDifference with the
 * remaining count, passes the sign-in list to starAdapter, and relabels mSign when today is
 * signed.
 */
package app.ui.profile;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.SignBean;

import java.util.List;

import androidx.fragment.app.FragmentActivity;
import q9.q_2;
import androidx.core.content.ContextCompat;
import j5.e_2;
import ba.i_2;
import aa.l_2;

// MARK: 更新签到信息
public final class UpdateSignInfoLambda extends i_2 implements l_2 {
    public final MoneyFragment.SignHolder holder;

    public UpdateSignInfoLambda(MoneyFragment.SignHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object d(Object it) {
        SignBean signBean = (SignBean) it;
        holder.fragment.signBean = signBean;
        SpannableString spannable = new SpannableString("已经连续签到" + (signBean != null ? Integer.valueOf(signBean.getContinuousCount()) : null) + "次");
        FragmentActivity it2 = holder.fragment.context;
        // Start 6 skips the prefix and end length − 1 drops the last character, so a two-digit
        // count such as 12, in a 9-character string, is colored at indices 6 to 8.
        spannable.setSpan(it2 != null ? new ForegroundColorSpan(ContextCompat.getColor(it2, R.color.color_fa3630)) : null, 6, spannable.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = (TextView) holder.fragment.findCachedView(R.id.mSignNum);
        e_2.j(textView, "mSignNum");
        textView.setText(spannable);
        TextView textView2 = (TextView) holder.fragment.findCachedView(R.id.mDifference);
        e_2.j(textView2, "mDifference");
        // Remaining is consecutiveDays minus continuousCount, so 10 − 4 gives 6, and a null bean
        // gives 0.
        textView2.setText("离完成任务还剩" + ((signBean != null ? signBean.getConsecutiveDays() : 0) - (signBean != null ? signBean.getContinuousCount() : 0)) + "次");
        holder.fragment.starAdapter.setList(signBean != null ? (List) signBean.getSignInList() : null);
        SignBean signBean2 = holder.fragment.signBean;
        // Reads back the field set at the top, so this check sees the bean from this call.
        if (signBean2 != null && signBean2.getBoolSignToday()) {
            TextView textView3 = (TextView) holder.fragment.findCachedView(R.id.mSign);
            e_2.j(textView3, "mSign");
            textView3.setText("今日已签到");
        }
        return q_2.a;
    }
}
