/*
 * Turns each TagBean into its name, using an empty string for a null name, so ProfileBindAction's
 * joined tag text never contains "null".
 */
package app.me;

import com.xw.kanapp.model.TagBean;

public final class TagNameMapper extends ba.i_2 implements aa.l_2 {

    public static final TagNameMapper INSTANCE = new TagNameMapper();

    public TagNameMapper() {
        super(1);
    }

    @Override
    public Object d(Object obj) {
        TagBean tagBean = (TagBean) obj;
        String name = tagBean.getName();
        if (name == null) {
            return "";
        }
        return name;
    }
}
