/*
 * Fills a bottom sheet with one chip per tag from the application repository, in repository order,
 * and hides the sheet's header. Tapping a chip closes the sheet and then passes that chip's tag to
 * the callback.
 */
package tags;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;

import java.util.List;

import app.ui.binding.FlowBaseBinding;
import app.ui.factory.TagViewFactory;
import app.ui.widget.TagChipView;
import data.SearchTag;
import helper.DialogHelper;

/**
 * Bottom sheet of the tags; a tap picks the tag that the rules list is then filtered by.
 */
public final class SearchTagDialog extends BottomSheetDialog {

    public interface OnTagSelected {
        void onTagSelected(SearchTag tag);
    }

    public SearchTagDialog(ValriraBaseActivity activity, OnTagSelected callback) {
        super(activity, R.style.ValriraMatchDialogTheme);
        FlowBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_tag, null, false);
        setContentView(binding.getRoot());
        DialogHelper.Companion.setupTitle(activity, this, binding.bottomSheetTitle.bottomSheetLayout, R.string.search_tags);
        binding.headerInclude.getRoot().setVisibility(View.GONE);
        // The list is raw, so each entry is cast below; an entry that is not a SearchTag throws
        // ClassCastException.
        List tags = ValriraApplication.getInstance().repository.getTags();
        for (int i = 0; i < tags.size(); i++) {
            SearchTag tag = (SearchTag) tags.get(i);
            // The first and last chips are flagged by index; with a single tag, one chip gets both
            // flags.
            TagChipView view = TagViewFactory.Companion.createTagView(activity, tag, false, i == 0, i == tags.size() - 1,
                    R.dimen.tag_text_size, R.dimen.tag_height, 15, 8);
            view.setOnPulseClickListener(activity, () -> {
                dismiss();
                callback.onTagSelected(tag);
            });
            binding.flowLayout.addView(view);
        }
    }
}
