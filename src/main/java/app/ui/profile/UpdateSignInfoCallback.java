/*
 * Applies a SignBean to the fragment's sign-in section, reached through a SignInputHolder. It
 * stores the bean on the fragment, shows the streak count with the number colored, shows how many
 * sign-ins remain, hands the sign-in list to starAdapter, and relabels mSign when today is already
 * signed. The stored field is read back at the end, so the store must come first.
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

// MARK: 更新签到信息回调
public final class UpdateSignInfoCallback extends i_2 implements l_2 {
    public final MoneyFragment.SignInputHolder holder;

    public UpdateSignInfoCallback(MoneyFragment.SignInputHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object d(Object it) {

        SignBean it2 = (SignBean)it;
        MoneyFragment.SignInputHolder signInputHolder = this.holder;
        signInputHolder.fragment.signBean = it2;

        // The count is boxed, so a null bean makes the text end in "null次"; a count of 5 gives
        // "已经连续签到5次".
        SpannableString spannableString = new SpannableString(("已经连续签到" + (it != null ? ((SignBean)it).getContinuousCount() : null)) + "次");
        FragmentActivity applyActivity = this.holder.fragment.context;
        // Start 6 skips the six-character prefix and end length − 1 drops the trailing "次", so
        // only the number is colored: for the 8-character text with count 5, the span 6 to 7
        // covers just "5".
        spannableString.setSpan(applyActivity != null ? new ForegroundColorSpan(ContextCompat.getColor(applyActivity, R.color.color_fa3630)) : null, 6, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = (TextView) this.holder.fragment.findCachedView(R.id.mSignNum);
        e_2.j(textView, "mSignNum");
        textView.setText(spannableString);
        TextView textView2 = (TextView) this.holder.fragment.findCachedView(R.id.mDifference);
        e_2.j(textView2, "mDifference");
        StringBuilder sb = new StringBuilder();
        sb.append("离完成任务还剩");
        // Remaining is consecutiveDays minus continuousCount, so 7 − 5 gives 2; a null bean gives
        // 0 − 0 = 0.
        sb.append(((SignBean)it != null ? ((SignBean)it).getConsecutiveDays() : 0) - ((SignBean)it != null ? ((SignBean)it).getContinuousCount() : 0));
        sb.append("次");
        textView2.setText(sb.toString());
        MoneyFragment moneyFragment = this.holder.fragment;
        moneyFragment.starAdapter.setList((List)(it != null ? ((SignBean)it).getSignInList() : null));
        SignBean signBean = this.holder.fragment.signBean;
        // When today is not signed, mSign keeps whatever text it already had.
        if (signBean != null && signBean.getBoolSignToday()) {
            TextView textView3 = (TextView) this.holder.fragment.findCachedView(R.id.mSign);
            e_2.j(textView3, "mSign");
            textView3.setText("今日已签到");
        }
        return q_2.a;
    }
}
