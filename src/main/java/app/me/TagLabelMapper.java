/*
 * Maps a TagBean to its name, or to an empty string when the name is null, for the tag text that
 * TagClickListener joins.
 */
package app.me;

import com.xw.kanapp.model.TagBean;

public final class TagLabelMapper extends ba.i_2 implements aa.l_2 {

    public static final TagLabelMapper INSTANCE = new TagLabelMapper();

    public TagLabelMapper() {
        super(1);
    }

    @Override
    public Object d(Object obj) {
        String name = ((TagBean) obj).getName();
        return name == null ? "" : name;
    }
}
