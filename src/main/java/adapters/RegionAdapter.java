/*
 * Keeps a single selectedValue for the whole list. setSelectedValue rebinds every row, so the old
 * mark clears and the new one appears in one pass.
 */
package adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.CityBean;

/**
 * One level of the region tree (provinces, cities or districts), one label a row. The row whose value is
 * selectedValue is shown in blue.
 */
public final class RegionAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    /**
     * This field is public and can be set directly, but only setSelectedValue also refreshes the
     * rows.
     */
    public String selectedValue;

    public RegionAdapter() {
        super(R.layout.region_item);
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean item) {
        // equals against a null selectedValue is false, so no row is marked while none is set.
        boolean selected = item.getValue().equals(this.selectedValue);
        TextView label = holder.getView(R.id.mLabel);
        label.setText(item.getLabel());
        // The colour and mChecked are set both ways on every bind because rows are recycled.
        label.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_1f88e5 : R.color.color_000000));
        holder.setGone(R.id.mChecked, !selected);
    }
}
