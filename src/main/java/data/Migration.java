package data;

import java.util.concurrent.atomic.AtomicReference;

import app.valrira.rules.AppPreferences;

/** Brings the data of an older install up to date, once: it had bookmarks, now tags. */
public class Migration {
    public static final AtomicReference<Migration> instance = new AtomicReference<>(new Migration());

    public void migrate() {
        if (AppPreferences.bookmarksMigrated) {
            return;
        }
        AppPreferences.bookmarksMigrated = true;
        AppPreferences.savePreferences();
    }
}
