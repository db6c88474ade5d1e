/*
 * Contract for a displayable rule item: its sources and index-aligned references, the inputs it
 * matches, its layout, text, code and icon resource ids, and its view id.
 */
package app.regle.view;

import android.view.View;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.Set;

public interface RegleItem {

    String logTag = beginLogTag();
    
    SourceEnum[] getSources();

    int getViewId();

    int getCodeId();

    View createView(ValriraBaseActivity activity, Set<SourceEnum> activeSources);

    InputEnum[] getInputs();

    int getLayoutId();

    int getTextId();

    int getIconId();

    boolean isSingleMark();

    Reference[] getReferencesFor(Set<SourceEnum> activeSources);

    Reference[] getReferences();

    /**
     * Supplies the logTag constant that ReferenceViews uses as its log tag.
     */
    static String beginLogTag() {
        return "l";
    }

}
