/*
 * Takes a freshly loaded tag list, marks as selected each tag whose code matches one in the
 * activity's selectedTags value, then gives the list to the activity's adapter. invoke only casts
 * its argument and returns Unit. The match runs as a nested scan: for n loaded tags and m selected
 * ones, up to n times m code comparisons.
 */
package com.xw.kanapp.ui.me;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.xw.kanapp.model.TagBean;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class ModifyTagSelectionAction extends Lambda implements Function1 {
    public final ModifyTagActivity.ModifyTagCallback holder;

    @Override
    public Object invoke(Object o) {
        this.onTagsLoaded((ArrayList) o);
        return Unit.INSTANCE;
    }

    // Marks loaded tags that are already among the selected ones
    public final void onTagsLoaded(ArrayList<TagBean> tags) {
        if (tags != null) {
            Iterator tagIterator = tags.iterator();
            TagBean t = null;
            while (tagIterator.hasNext()) {
                Object element = tagIterator.next();

                t = (TagBean) element;

                // The selected list is read again for every loaded tag. A null value means no tag
                // is marked, but the list still reaches the adapter.
                Iterable selectedTags = (Iterable) ((ArrayList) this.holder.getActivity().selectedTags.getValue());
                Object match = null;

                if (selectedTags != null) {
                    Iterator selectedIterator = selectedTags.iterator();
                    while (selectedIterator.hasNext()) {
                        Object selectedElement = selectedIterator.next();
                        TagBean it = (TagBean) selectedElement;
                        if (t.getCode() == it.getCode()) {
                            match = selectedElement;
                            break;
                        }
                    }
                }

                if ((TagBean) match != null) {
                    // Flags are only ever set to true, never cleared, so a tag that arrives
                    // already selected stays selected even without a match.
                    t.setSelected(true);
                }
            }
        }

        // This runs outside the null check, so a null tag list is also passed to setNewData.
        this.holder.getActivity().adapter.setNewData(tags);
    }

    public ModifyTagSelectionAction(ModifyTagActivity.ModifyTagCallback holder) {
        super(1);
        this.holder = holder;
    }
}
