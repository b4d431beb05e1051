/*
 * Binds TagBean rows to tag_item and reads only name and isSelected. It keeps no selection of its
 * own, so whoever toggles a bean's isSelected must also rebind its row before the colours change.
 */
package adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.TagBean;

/**
 * The tags of ModifyTagActivity; a selected tag (TagBean.isSelected) is white on blue, the others black on grey.
 */
public final class TagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

    public TagAdapter() {
        super(R.layout.tag_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TagBean item) {
        TextView name = holder.getView(R.id.mName);
        name.setText(item.getName());
        name.setTextColor(ContextCompat.getColor(getContext(), item.isSelected() ? R.color.color_ffffff : R.color.color_000000));
        // setBackgroundColor replaces any background drawable the layout gave mName.
        name.setBackgroundColor(ContextCompat.getColor(getContext(), item.isSelected() ? R.color.color_1f88e5 : R.color.tag_unselected_bg));
    }
}
