/*
 * Builds and updates the card for a RegleItem. The card has one coloured tag for each active
 * source reference, an open tag, a tag that starts ActivityRegles, and a text area showing the
 * selected reference's text, optionally as a diff against the first reference. Each source tag's
 * click goes to selectReference, which restyles every tag through styleTag, tintRightDrawable and
 * setTagColor and then calls updateDiffText. The tag-to-reference map built in createRegleView is
 * the state those click handlers share.
 */
package app.regle.view;

import textdiff.TextComparison;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ActivityRegles;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.Reference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import diff.TagColors;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import app.valrira.rules.SourceXmlCache;

public abstract class ReferenceViews {

    private static final String TAG = RegleItem.logTag;

    /**
     * Requires references to be index-aligned with sources: equal lengths, and each non-null
     * reference at index i must belong to sources[i]. A null entry passes the check, and any
     * mismatch throws RuntimeException.
     */
    public static void checkReferences(RegleItem item) {
        if (item.getReferences().length != item.getSources().length) {
            throw new RuntimeException("References count should be the same as sources count !");
        }
        for (int i = 0; i < item.getReferences().length; i++) {
            Reference reference = item.getReferences()[i];
            if (reference != null && reference.getSource() != item.getSources()[i]) {
                throw new RuntimeException("Reference source does not match appropriate source !");
            }
        }
    }

    /**
     * Diffs the comparable texts of the two references and colours the result with the first
     * source's colour, the second source's colour and white. Callers then read hasDifferences,
     * getDiffText or getMarkText from it.
     */
    public static TagColors diffColors(Activity activity, Reference reference1, Reference reference2) {
        TextComparison comparison = new TextComparison(reference1.getComparableText(activity), reference2.getComparableText(activity));
        TagColors tagColors = new TagColors(
                ContextCompat.getColor(activity, reference1.getSource().getColorId()),
                ContextCompat.getColor(activity, reference2.getSource().getColorId()),
                ContextCompat.getColor(activity, R.color.white));
        comparison.getDiff().applyTo(tagColors);
        return tagColors;
    }

    /**
     * Keeps the references whose source is in the set, in their original order, so the result is
     * no longer aligned with the item's sources.
     */
    public static Reference[] filterReferences(Set sources, Reference[] references) {
        List results = new ArrayList();
        Reference[] referenceArr = references;
        for (Reference reference : referenceArr) {
            if (sources.contains(reference.getSource())) {
                results.add(reference);
            }
        }
        return (Reference[]) results.toArray(new Reference[results.size()]);
    }

    /**
     * Returns null when the item has no reference for the active sources; otherwise returns the
     * inflated card with the first filtered reference selected.
     */
    public static View createRegleView(final ValriraBaseActivity activity, RegleItem item, Set activeSources) {
        LayoutInflater inflator = activity.getLayoutInflater();

        LinearLayout ll = (LinearLayout) inflator.inflate(R.layout.view_regle, null);
        ll.setId(item.getViewId());

        LinearLayout contentLayout = ll.findViewById(R.id.regle_content);
        TextView nameTextView = ll.findViewById(R.id.regle_title);
        TextView diffTextView = ll.findViewById(R.id.regle_diff_text);
        TextView diffMarkView = ll.findViewById(R.id.regle_diff_mark);
        // Created before the source tags; moveToEnd later puts its row after them.
        TextView moreTagView = ValriraApplication.addTextRow(activity, ll, R.id.regle_tags_line, R.color.valrira_signalisation_tag_color_white, "", R.style.tag_style);

        Reference reference = null;
        final Map tagViews = new HashMap();
        final Reference[] references = item.getReferencesFor(activeSources);
        if (references == null || references.length < 1) {
            return null;
        }
        Reference firstReference = references[0];
        int i;
        for (i = 0; i < references.length; i++) {
            final TextView sourceView;
            reference = references[i];
            // Each kept reference gets a tag labelled with its id and coloured by its source, and
            // is recorded in tagViews so selectReference can restyle it.
            if (reference != null && activeSources.contains(reference.getSource())) {
                final Reference ref = reference;
                sourceView = ValriraApplication.addTextRow(activity, ll, R.id.regle_tags_line, reference.getSource().getColorId(), reference.getId(activity) + " ", R.style.tag_style);
                sourceView.setOnClickListener(new OnClickListener() {
                    public void onClick(final View source) {
                        selectReference(tagViews, activity, sourceView, moreTagView, ref, diffTextView, diffMarkView, firstReference, source);
                    }
                });

                // Index 0 is the initial selection: it is shown bold and filled, and it drives the
                // open tag and the diff text. The other tags get an ic_more icon only when the
                // diff tool is on and unlocked, the second language exists for that source, and
                // the text differs from the first reference.
                if (i == 0) {
                    setTagColor(activity, moreTagView, ref);
                    updateDiffText(activity, diffTextView, diffMarkView, firstReference, ref);
                    styleTag(activity, sourceView, ref, true);
                    sourceView.setTypeface(null, Typeface.BOLD);
                } else {
                    styleTag(activity, sourceView, ref, false);
                    sourceView.setTypeface(null, Typeface.NORMAL);
                    if (AppPreferences.isTextDiff() && activity.isFeatureUnlocked(Feature.DIFF_TOOL)
                            && SourceXmlCache.getInstance().hasLanguage(reference.getSource(), AppPreferences.getLanguage2())
                            && diffColors(activity, firstReference, reference).hasDifferences()) {
                        setRightIcon(activity, sourceView, R.drawable.ic_more, ref.getSource().getColorId());
                    }
                }

                tagViews.put(sourceView, reference);
            }
        }
        // Resets to the first reference so the open tag and the posted diff update target the
        // initial selection, not the last loop entry.
        reference = references[0];

        moreTagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open, 0, 0, 0);
        moreTagView.setOnClickListener(ValriraApplication.createReferenceClickListener(activity, reference));
        moveToEnd(ll, moreTagView, R.id.regle_tags_line);

        TextView onGoTagView = ValriraApplication.addTextRow(activity, ll, R.id.regle_tags_line, R.color.valrira_signalisation_tag_color_white, " ", R.style.tag_style);
        onGoTagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.avec_marques, 0, 0, 0);
        // Encodes every input of the item into a string array and passes it as the extra for
        // ActivityRegles.
        onGoTagView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityRegles.class);
                String[] messages = new String[item.getInputs().length];
                for (int i = 0; i < item.getInputs().length; i++) {
                    messages[i] = item.getInputs()[i].encode();
                }
                intent.putExtra("com.xf.valrira.ReglesActivity.MESSAGE", messages);
                activity.startActivity(intent);
            }
        });

        inflator.inflate(item.getLayoutId(), contentLayout);

        nameTextView.setText(item.getTextId());
        // Icon ids of zero or less, such as -1, leave the icon view untouched.
        if (item.getIconId() > 0) {
            ImageView icon = ll.findViewById(R.id.regle_icon);
            icon.setImageResource(item.getIconId());
            icon.setVisibility(View.VISIBLE);
        }

        final Reference finalReference = reference;
        // Posted to the current thread's queue, so it runs after this method returns. Comparing
        // the first reference with itself shows its text and hides the mark line.
        new Handler().post(new Runnable() {

            public void run() {
                updateDiffText(activity, diffTextView, diffMarkView, finalReference, finalReference);
            }
        });
        return ll;
    }

    /**
     * Unselects every tag in the map first and only then selects sourceView, so only the clicked
     * tag ends up bold and filled. The open tag is then pointed at the clicked reference, and the
     * diff compares it against firstReference.
     */
    public static void selectReference(Map tagViews, final ValriraBaseActivity activity, TextView sourceView, TextView moreTagView, Reference reference, TextView diffTextView, TextView diffMarkView, Reference firstReference, View view) {
        for (TextView tv : (Set<TextView>) tagViews.keySet()) {
            Reference ref = (Reference) tagViews.get(tv);
            styleTag(activity, tv, ref, false);
            tintRightDrawable(activity, tv, ref.getSource().getColorId());
            tv.setTypeface(null, Typeface.NORMAL);
        }
        sourceView.setTypeface(null, Typeface.BOLD);
        moreTagView.setOnClickListener(ValriraApplication.createReferenceClickListener(activity, reference));
        setTagColor(activity, moreTagView, reference);
        styleTag(activity, sourceView, reference, true);
        // A white tint keeps the selected tag's right icon visible on its source-coloured
        // background.
        tintRightDrawable(activity, sourceView, R.color.white);
        updateDiffText(activity, diffTextView, diffMarkView, firstReference, reference);
    }

    /**
     * Moves the tag's parent row, not the TextView itself, to the end; that parent must be a
     * direct child of the idContainer view.
     */
    public static void moveToEnd(LinearLayout ll, TextView tv, int idContainer) {
        ViewGroup layout = ll.findViewById(idContainer);
        layout.removeView((View) tv.getParent());
        layout.addView((View) tv.getParent());
    }

    /**
     * Fills the parent background, which must be a GradientDrawable, with the source colour; a
     * null or detached view is only logged.
     */
    public static void setTagColor(Activity activity, TextView moreTagView, Reference reference) {
        if (moreTagView == null) {
            Log.w(TAG, "MoreTagView is null.");
        } else if (moreTagView.getParent() == null) {
            Log.w(TAG, "MoreTagView parent is null.");
        } else {
            ((GradientDrawable) ((View) moreTagView.getParent()).getBackground()).setColor(ContextCompat.getColor(activity,
                    reference.getSource().getColorId()));
        }
    }

    /**
     * Selected tags get a source-coloured background and white text; unselected tags get the fixed
     * colour resource as background and source-coloured text.
     */
    public static void styleTag(Activity activity, TextView sourceView, Reference reference, boolean isSelected) {
        if (sourceView != null && sourceView.getParent() != null) {
            ((GradientDrawable) ((View) sourceView.getParent()).getBackground()).setColor(
                    ContextCompat.getColor(activity, isSelected ? reference.getSource().getColorId() : 2131034266));
            sourceView.setTextColor(ContextCompat.getColor(activity, isSelected ? R.color.white : reference.getSource().getColorId()));
        }
    }

    public static void setRightIcon(Activity activity, TextView sourceView, int iconId, int colorId) {
        sourceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
        tintRightDrawable(activity, sourceView, colorId);
    }

    public static void tintRightDrawable(Activity activity, TextView sourceView, int colorId) {
        // Index 2 of getCompoundDrawables is the right drawable; tags without one, such as the
        // first tag, are skipped.
        Drawable right = sourceView.getCompoundDrawables()[2];
        if (right != null) {
            DrawableCompat.setTint(right, ContextCompat.getColor(activity, colorId));
        }
    }

    public static void updateDiffText(ValriraBaseActivity activity, TextView diffTextView, TextView diffMarkView, Reference reference1, Reference reference2) {
        // The plain comparable text stays when the diff tool is off or locked, or when the second
        // language is missing for the source; the mark line is then hidden.
        diffTextView.setText(reference2.getComparableText(activity));
        if (AppPreferences.isTextDiff() && activity.isFeatureUnlocked(Feature.DIFF_TOOL)
                && SourceXmlCache.getInstance().hasLanguage(reference2.getSource(), AppPreferences.getLanguage2())) {
            TagColors colors = diffColors(activity, reference1, reference2);
            CharSequence diffText = colors.getDiffText();
            diffMarkView.setVisibility(View.VISIBLE);
            diffMarkView.setText(colors.getMarkText());
            diffTextView.setText(diffText);
            // The mark line stays visible only when two different references are compared.
            if (reference1 != reference2) {
                return;
            }
        }
        diffMarkView.setVisibility(View.GONE);
    }
}
