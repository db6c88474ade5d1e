/*
 * Abstract base for a 3D rule viewer's data binding. It holds final references to the scene's
 * GLSurfaceView, a progress bar, the content, root, settings and scene-settings layouts, a scroll
 * view, a FlowLayout of sources, a toolbar, a ShapeableImageView and a nested
 * ProfileHeaderBinding. A subclass supplies them once through the constructor, and nothing here
 * reads or changes them.
 */
package app.ui.binding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.ProfileHeaderBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Base for the 3D rule viewer.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    /**
     * This is a nested binding rather than a view, so the header's own views are reached through
     * it.
     */
    public final ProfileHeaderBinding header;
    public final GLSurfaceView sceneView;
    public final ProgressBar progressBar;
    public final LinearLayout sceneSettingsLayout;
    public final ScrollView scrollView;
    public final LinearLayout rootLayout;
    public final LinearLayout settingsContainer;
    public final FlowLayout sourcesFlow;
    public final Toolbar toolbar;
    public final ShapeableImageView sceneImage;

    /**
     * Arguments are positional and several share a type, so a subclass that swaps two
     * LinearLayouts still compiles and fills the wrong fields.
     */
    protected BaseSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout,
            ProfileHeaderBinding header,
            GLSurfaceView sceneView,
            ProgressBar progressBar,
            LinearLayout sceneSettingsLayout,
            ScrollView scrollView,
            LinearLayout rootLayout,
            LinearLayout settingsContainer,
            FlowLayout sourcesFlow,
            Toolbar toolbar,
            ShapeableImageView sceneImage) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.header = header;
        this.sceneView = sceneView;
        this.progressBar = progressBar;
        this.sceneSettingsLayout = sceneSettingsLayout;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.settingsContainer = settingsContainer;
        this.sourcesFlow = sourcesFlow;
        this.toolbar = toolbar;
        this.sceneImage = sceneImage;
    }
}
