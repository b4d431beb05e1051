/*
 * Carries the media picker's settings and publishes the active set through the static Holder.
 * Holder.imageEngine must be assigned before any instance is built, and onDisplay makes this
 * instance the one Holder.instance points to.
 */
package app.media;

import androidx.appcompat.R;

import j5.Intrinsics;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import picker.ChooserConfiguration;
import picker.ImageEngine;
import picker.MimeType;

public final class SelectionConfig implements ChooserConfiguration {

    public boolean countable;

    public boolean showPreview;

    public int maxSelectable;
    public boolean capturable;
    public int orientation;
    public int spanCount;
    public int themeId;
    public float thumbnailScale;
    public Set<? extends MimeType> mediaTypes;
    public ImageEngine imageEngine;

    /**
     * Fails with NullPointerException when Holder.imageEngine is unset. Defaults: one selectable
     * item, countable off, three grid columns, thumbnails at half scale; mediaTypes ends as
     * MimeType.ofAll() because that assignment comes last.
     */
    public SelectionConfig() {
        ImageEngine engine = Holder.imageEngine;
        Objects.requireNonNull(engine, "the default imageEngine can't be null, please init it by the SelectionSpec.getNewCleanInstance(imageEngine)");
        this.imageEngine = engine;
        this.mediaTypes = Collections.emptySet();
        this.showPreview = true;
        this.themeId = R.style.Theme_AppCompat_Light;
        this.maxSelectable = 1;
        this.countable = false;
        this.orientation = 1;
        this.capturable = false;
        this.spanCount = 3;
        this.thumbnailScale = 0.5f;
        this.mediaTypes = MimeType.ofAll();
    }

    /**
     * Returns the engine; when it is null the method does not return normally.
     */
    public final ImageEngine getImageEngine() {
        ImageEngine engine = this.imageEngine;
        if (engine != null) {
            return engine;
        }
        Intrinsics.t("imageEngine");
        throw null;
    }

    @Override
    public void onDisplay() {
        Holder.instance = this;
    }

    public static final class Holder {

        public static SelectionConfig instance;

        public static ImageEngine imageEngine;
    }
}
