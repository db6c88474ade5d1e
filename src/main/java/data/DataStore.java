/*
 * Keeps at most one tag per rule. On the first getInstance it loads a preferences JSON of rule
 * names to tag ids and resolves each id against Repository's tags. Every change rewrites that JSON
 * whole. It also decides whether a rule passes the selected search tags, and puts a rule's tag
 * into a view's tag row.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.RegleEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.factory.TagViewFactory;
import app.valrira.rules.AppPreferences;

/** The tag each rule carries, kept as JSON (rule name to tag id) in the app's preferences. */
public class DataStore {
    private static final String KEY = "rule_tags";
    private static DataStore instance;
    /**
     * A saved tag id that matches no Repository tag is skipped on load, so that rule comes back
     * with no tag.
     */
    private final HashMap<RegleEnum, Tag> tagMap = new HashMap<>();

    /**
     * Builds and loads the single instance on the first call. Being synchronized, two first calls
     * from different threads cannot build two maps.
     */
    public static synchronized DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
            instance.load();
        }
        return instance;
    }

    private static SharedPreferences preferences() {
        return ValriraApplication.getInstance().getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void load() {
        String json = preferences().getString(KEY, null);
        if (json == null) {
            return;
        }
        Map<String, String> ids = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        // This builds Repository first if needed. The map then holds Repository's own tag objects,
        // so a tag's edits show here too.
        for (Object o : Repository.getInstance().getTags()) {
            Tag tag = (Tag) o;
            for (Map.Entry<String, String> entry : ids.entrySet()) {
                if (tag.getId().equals(entry.getValue())) {
                    // valueOf throws IllegalArgumentException for a saved name that no RegleEnum
                    // constant has.
                    tagMap.put(RegleEnum.valueOf(entry.getKey()), tag);
                }
            }
        }
    }

    /**
     * Writes the whole map each time, and apply() stores it in the background.
     */
    public void flush() {
        Map<String, String> ids = new HashMap<>();
        for (Map.Entry<RegleEnum, Tag> entry : tagMap.entrySet()) {
            ids.put(entry.getKey().name(), entry.getValue().getId());
        }
        preferences().edit().putString(KEY, new Gson().toJson(ids)).apply();
    }

    /**
     * The live map: changes made through it reach preferences only at the next flush.
     */
    public HashMap<RegleEnum, Tag> getTagMap() {
        return tagMap;
    }

    public boolean isTagSelected(RegleEnum rule, Tag tag) {
        // Tag.equals compares ids, and a rule with no tag gives null, which no tag equals.
        return tag.equals(tagMap.get(rule));
    }

    /** Gives the rule the tag, or takes it away when the rule already has it. */
    public void selectTag(RegleEnum rule, Tag tag) {
        // Example: if the rule has tag A, selecting A clears it, while selecting B replaces A with
        // B.
        if (isTagSelected(rule, tag)) {
            tagMap.remove(rule);
        } else {
            tagMap.put(rule, tag);
        }
        flush();
    }

    public void removeTag(RegleEnum rule) {
        tagMap.remove(rule);
        flush();
    }

    /** True when no tag of the list is selected, or the rule carries a selected one. */
    public boolean matchesTags(RegleEnum rule, List tags) {
        // Example: with A and C selected, a rule carrying C returns true and one carrying B
        // returns false. With nothing selected, every rule passes.
        boolean filtered = false;
        for (Object o : tags) {
            SearchTag tag = (SearchTag) o;
            if (tag.isSelected()) {
                filtered = true;
                if (tag.equals(tagMap.get(rule))) {
                    return true;
                }
            }
        }
        return !filtered;
    }

    /** Shows the rule's tag in the view's tag row. */
    public void applyRuleView(ValriraBaseActivity activity, View root, RegleEnum rule) {
        ViewGroup flow = root.findViewById(R.id.tagFlow);
        if (flow == null) {
            return;
        }
        // Cleared first, so a second call does not add a second tag view.
        flow.removeAllViews();
        Tag tag = tagMap.get(rule);
        if (tag != null) {
            flow.addView(TagViewFactory.Companion.createTagView(activity, tag, true, true, true,
                    R.dimen.tag_text_size, R.dimen.tag_height, 15, 8));
        }
    }

    public void setup(ValriraBaseActivity activity, View root, RegleEnum rule) {
        applyRuleView(activity, root, rule);
    }
}
