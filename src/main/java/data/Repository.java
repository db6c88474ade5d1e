/*
 * Holds the user's tags as SearchTag objects in one list. The list is read from a preferences JSON
 * on the first getInstance, and every change method writes it back whole. Callers change tags and
 * their selected flags in place, then call updateTag, refresh or sync, which only rewrite the
 * saved list.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xf.valrira.ValriraApplication;

import java.util.ArrayList;
import java.util.List;

import app.valrira.rules.AppPreferences;

/** The user's tags, kept as JSON in the app's preferences. */
public class Repository {
    private static final String KEY = "tags";
    private static Repository instance;
    /**
     * Gson saves each SearchTag's fields, its selected flag included, so a selection lasts across
     * restarts.
     */
    private final List<SearchTag> tags = new ArrayList<>();

    public static synchronized Repository getInstance() {
        if (instance == null) {
            instance = new Repository();
            instance.load();
        }
        return instance;
    }

    private static SharedPreferences preferences() {
        return ValriraApplication.getInstance().getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void load() {
        // Cleared before reading, so the list holds only what is saved.
        tags.clear();
        String json = preferences().getString(KEY, null);
        if (json != null) {
            tags.addAll(new Gson().<List<SearchTag>>fromJson(json, new TypeToken<List<SearchTag>>() { }.getType()));
        }
    }

    private void save() {
        preferences().edit().putString(KEY, new Gson().toJson(tags)).apply();
    }

    /** Every kept tag, each a SearchTag. */
    public List getTags() {
        // The live list, not a copy; DataStore casts its elements to Tag.
        return tags;
    }

    public List<SearchTag> getSearchTags() {
        // A new list on each call, in kept order.
        List<SearchTag> selected = new ArrayList<>();
        for (SearchTag tag : tags) {
            if (tag.isSelected()) {
                selected.add(tag);
            }
        }
        return selected;
    }

    public int getTagCount() {
        return tags.size();
    }

    public boolean canAddTag() {
        return true;
    }

    public void addTag(Tag tag) {
        // Wraps the tag in a new SearchTag, which starts unselected and keeps the tag's id.
        tags.add(new SearchTag(tag));
        save();
    }

    /** The tag is one of the kept ones, changed in place. */
    public void updateTag(Tag tag) {
        // Does not look the tag up, so the change must already be on the kept object.
        save();
    }

    public void deleteTag(Tag tag) {
        // remove goes by Tag.equals, so any Tag with the same id removes the first kept SearchTag
        // with it.
        tags.remove(tag);
        save();
    }

    /** Keeps the tags' selection as it now is. */
    public void refresh() {
        save();
    }

    public void sync() {
        save();
    }
}
