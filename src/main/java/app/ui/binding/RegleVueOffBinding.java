/*
 * Abstract base of the rule viewer layout whose scene is an ImageView rather than a live view. It
 * holds the profile header as an included binding, plus the scene image, the scene settings and
 * selector containers and the toolbar. All of these are final and are set once by a concrete
 * subclass constructor from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.ProfileHeaderBinding;

/**
 * Base for the rule viewer without 3D.
 */
public abstract class RegleVueOffBinding extends ViewDataBinding {
    public final ProfileHeaderBinding header;
    public final ImageView sceneImage;
    public final LinearLayout sceneSettingsLayout;
    public final LinearLayout selectorContainer;
    public final Toolbar toolbar;

    protected RegleVueOffBinding(Object bindingComponent, View root, int localFieldCount,
            ProfileHeaderBinding header,
            ImageView sceneImage,
            LinearLayout sceneSettingsLayout,
            LinearLayout selectorContainer,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.sceneImage = sceneImage;
        this.sceneSettingsLayout = sceneSettingsLayout;
        this.selectorContainer = selectorContainer;
        this.toolbar = toolbar;
    }
}
