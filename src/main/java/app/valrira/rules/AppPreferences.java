/*
 * Keeps the app's settings in one private SharedPreferences file and mirrors the simple ones in
 * public static fields. loadPreferences copies stored values into those fields, and
 * savePreferences writes them all back in one edit, so code that changes a field must call
 * savePreferences for the change to persist. Richer values, such as filters, inputs, rule sources,
 * renderer choices and quiz progress, have their own get and save methods that read or write the
 * file directly. Three of them keep a static cache, which the matching save method clears so the
 * next get rebuilds it. resetPreferences wipes the file, writes defaults through both routes and
 * reloads the fields.
 */
package app.valrira.rules;

import app.sea.scene.Skybox;
import app.sea.scene.TimeOfDay;

import app.ui.UiUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.moteur.source.NavireEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import com.xf.valrira.util.AutoRotateEnum;
import com.xf.valrira.util.LanguageEnum;

import app.boat.BoatType;
import app.sea.scene.SeaState;
import app.sea.scene.Visibility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import quiz.Quiz;
import quiz.QuizKind;

/**
 * Wrapper around the application's shared preferences.
 */
public abstract class AppPreferences {

    /**
     * Volatile, so a value written on one thread is visible to reads on another without taking a
     * lock.
     */
    public volatile static RegleEnum currentRule = null;

    /**
     * Each of these fields mirrors one stored preference, and its initial value holds only until
     * loadPreferences runs. For settingsEnabled the default read there is false, so an absent key
     * turns this field from true to false.
     */
    public static boolean settingsEnabled = true;
    public static boolean syncDescriptions = true;
    public static boolean impractical = false;
    public static boolean bookmarksMigrated = false;
    public static boolean quizMigrated = false;
    public static float obsDistanceNm = 0.2F;
    public static boolean showIllustrations = true;
    public static float obsAngleDegrees = 180F;
    public static float obsHeightMeters = 0F;
    public static float shapeSize = 1F;
    public static boolean sectorEnabled = true;
    public static boolean glowEnabled = true;
    public static boolean sceneEnabled = true;
    public static boolean d3dEnabled = true;
      public static boolean waveEnabled = true;
    public static boolean nightModeEnabled = false;
    /**
     * Has no initializer, so it is false until loadPreferences reads the stored flag.
     */
    public static boolean privacyPolicyAccepted;

    public static boolean htpsDismissed = false;

    public static boolean hintCardDismissed = false;

    public static boolean appRated = false;

    /**
     * Maps each preference to the string used as its key in the file. Methods that read .key use
     * that string. The quiz, sky and vessel prefixes are instead joined with +, which uses the
     * constant's toString and so its name. Their stored keys therefore begin with QUIZZ_CONTEXT,
     * RENDERER_CIEL or RENDERER_VESSEL.
     */
    enum PreferenceKey {
        QUIZZ_CONTEXT("quizz.context."),

        SYNC_DESCRIPTIONS("sync.descriptions"),
        SETTINGS_ENABLED("settings.enabled"),
        SECTOR_ENABLED("sector.enabled"),
        GLOW_ENABLED("glow.enabled"),
        AUTOROTATE("autorotate"),
        WAVE_ENABLED("wave.enabled"),
        SCENE_ENABLED("scene.enabled"),
        D3D_ENABLED("3d.enabled"),
        NIGHT_MODE_ENABLED("night.mode.enabled"),
        HTPS_DISMISSED("htps.dismissed"),
        HINT_CARD_DISMISSED("hint.card.dismissed"),
        APP_RATED("app.rated"),
        APP_LANGUAGE_CODE("app.language.code"),
        SEARCH_QUOTA("search.quota"),
        CARD_INDEX("card.index"),
        GAME_INDEX("game.index"),

        // Rules filters
        RULE_SOURCES("rule.sources"),
        FULLTEXT_RULE_SOURCE("fulltext.rule.source"),
        RULE_SELECTED("rule.selected"),

        RENDERER_VESSEL("renderer.vessel."),

        RENDERER_AMBIENT_LIGHT("renderer.ambient.light"),
        TEXT_DIFF("text.diff"),

        RENDERER_CIEL("renderer.ciel."),
        RENDERER_VISIBILITE("renderer.visibilite"),
        RENDERER_MER("renderer.mer"),

        FILTERS("filters"),
        INPUTS("inputs"),

        BOOKMARKS_MIGRATED("bookmarks.migrated"),

        QUIZ_MIGRATED("quiz.migrated"),
        IMPRACTICAL("impractical"),
        OBS_DISTANCE_NM("obs.distance.nm"),
        SHOW_ILLUSTRATIONS("show.illustrations"),
        OBS_HEIGHT_METERS("obs.height.meters"),

        SHAPE_SIZE("day.shape.ratio"),
        OBS_ANGLE_DEGREES("obs.angle.degrees"),

        PRIVACY_POLICY("privacy.policy"),
        ERROR_MESSAGE("error.message");

        /**
         * Changing one of these strings leaves values already stored under the old key unread, so
         * the getters fall back to their defaults.
         */
        final String key;

        PreferenceKey(String key){
            this.key = key;
        }
    }
    /**
     * Name of the preferences file; every method opens it with Context.MODE_PRIVATE, and a
     * different name means reading a different, possibly empty, file.
     */
    public static final String PREFS_NAME = ValriraApplication.appPrefix + "8";

    private static final String TAG = "f";

    /**
     * No initializer, so both are 0 until loadPreferences runs; after that an absent key gives -1.
     */
    public static int cardIndex;
    public static int gameIndex;

    /**
     * Persisted like the flags; null when none is stored, and resetPreferences removes it.
     */
    public static String errorMessage = null;

    /**
     * Lazily built caches, where null means not yet loaded or cleared by the matching save method.
     * The getters fill them while holding the class lock.
     */
    public static List inputsCache;
    public static Set<FilterEnum> filtersCache;
    public static Set ruleSourcesCache;
      /**
       * Starts as the English language code and is overwritten by loadPreferences, which uses "?"
       * when nothing is stored. isArabic and getLanguage2 read this field rather than the file.
       */
      public static String appLanguageCode = LanguageEnum.EN.getLocale().getLanguage();

    /**
     * Stores the quiz's JSON under the QUIZZ_CONTEXT name followed by the quiz kind's key, so each
     * kind keeps one saved context. loadQuizzContext and the remove methods build the same key.
     */
    public static void saveQuizzContext(Quiz c) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        String json = c.toJson();
        editor.putString(PreferenceKey.QUIZZ_CONTEXT + c.getKind().getKey(), json);
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // later read in this process already sees the new value.
        editor.apply();
    }

    public static void saveAmbientLight(float ambientLight) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(PreferenceKey.RENDERER_AMBIENT_LIGHT.key, ambientLight);
        editor.apply();
    }

    public static void saveAutoRotate(AutoRotateEnum r) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Stored by constant name so getAutoRotate can restore it with valueOf.
        editor.putString(PreferenceKey.AUTOROTATE.key, r.name());
        editor.apply();
    }

    /**
     * Every element must be a FilterEnum, because the set is copied into a FilterEnum array before
     * UiUtils.toJson2 serialises it. Synchronized with getFilters, so a rebuild cannot run between
     * the write and the cache reset.
     */
    public static synchronized void saveFilters(Set filters) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final FilterEnum[] a = (FilterEnum[]) filters.toArray(new FilterEnum[]{});
        String json = UiUtils.toJson2(a);
        editor.putString(PreferenceKey.FILTERS.key, json);
        editor.apply();
        // Clearing the cache after apply makes the next getFilters rebuild from the value just
        // written.
        filtersCache = null;
    }

    /**
     * Not cached; getFulltextRuleSource parses this JSON again on each call.
     */
    public static synchronized void saveFulltextRuleSource(SourceEnum e) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final String json = UiUtils.toJson2(e);
        editor.putString(PreferenceKey.FULLTEXT_RULE_SOURCE.key, json);
        editor.apply();
    }

    /**
     * Stores each input's name() in order rather than the objects, because the list can hold
     * constants of several input enums. getInputs has to find the right enum for each name.
     */
    public static synchronized void saveInputs(List<InputEnum> inputs) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final List<String> a = new ArrayList<>();
        for (InputEnum t : inputs) {
            a.add(t.name());
        }
        final String json = UiUtils.toJson2(a);
        editor.putString(PreferenceKey.INPUTS.key, json);
        editor.apply();
        inputsCache = null;
    }

    /**
     * One sky per time of day: the key is the RENDERER_CIEL name plus the time-of-day name, and
     * the value is the skybox name.
     */
    public static void saveRendererCiel(Skybox s, TimeOfDay t) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PreferenceKey.RENDERER_CIEL + t.name(), s.name());
        editor.apply();
    }

    /**
     * Stored by constant name and read back with SeaState.valueOf.
     */
    public static void saveRendererMer(SeaState r) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PreferenceKey.RENDERER_MER.key, r.name());
        editor.apply();
    }

    /**
     * One boat type per vessel kind, keyed by the RENDERER_VESSEL name plus the vessel name.
     */
    public static void saveRendererVessel(NavireEnum v, BoatType s) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PreferenceKey.RENDERER_VESSEL + v.name(), s.name());
        editor.apply();
    }

    public static void saveRendererVisibilite(Visibility r) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PreferenceKey.RENDERER_VISIBILITE.key, r.name());
        editor.apply();
    }

    /**
     * Works like saveFilters, but for rule sources, and logs the JSON only when
     * ValriraApplication.DEBUG is set.
     */
    public static synchronized void saveRuleSources(Set s) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        final SourceEnum[] a = (SourceEnum[]) s.toArray(new SourceEnum[]{});
        final String json = UiUtils.toJson2(a);
        if (ValriraApplication.DEBUG) Log.i(TAG, "Rule sources:" + json);
        editor.putString(PreferenceKey.RULE_SOURCES.key, json);
        editor.apply();
        ruleSourcesCache = null;
    }

    /**
     * Stores the rule's deep-link id rather than its enum name, and getRuleSelected turns it back
     * with RegleEnum.fromDeepLinkId.
     */
    public static void saveRuleSelected(RegleEnum r) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PreferenceKey.RULE_SELECTED.key, r.getDeepLinkId());
        editor.apply();
    }

    /**
     * isTextDiff reads this flag back, with false when it is absent.
     */
    public static void saveTextDiff(boolean r) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PreferenceKey.TEXT_DIFF.key, r);
        editor.apply();
    }

    public static void removeQuizzContext(QuizKind k) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Uses the same key as saveQuizzContext, so only the context of this quiz kind is removed.
        editor.remove(PreferenceKey.QUIZZ_CONTEXT + k.getKey());
        editor.apply();
    }

    /**
     * Rebuilds a Quiz from the stored state and deletes the saved context when that quiz reports
     * it is finished or its progress equals 100. For example, progress 99 with isFinished false
     * keeps the context for resuming.
     */
    public static void removeQuizzContextIfFinished(QuizKind k) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final Quiz c = new Quiz(k);
        c.setState(Quiz.parseState(prefs.getString(PreferenceKey.QUIZZ_CONTEXT + k.getKey(), null)));
        if (c.isFinished() || c.getProgress() == 100) {
            removeQuizzContext(k);
        }
    }

    /**
     * Returns 0.5 when nothing is stored, the same value resetPreferences writes.
     */
    public static float getAmbientLight() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        float defv = 0.5F;
        return prefs.getFloat(PreferenceKey.RENDERER_AMBIENT_LIGHT.key, defv);
    }

    public static AutoRotateEnum getAutoRotate() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to CLOCKWISE when nothing is stored, while resetPreferences stores OFF. A
        // stored name with no matching constant makes valueOf throw IllegalArgumentException.
        return AutoRotateEnum.valueOf(prefs.getString(PreferenceKey.AUTOROTATE.key, AutoRotateEnum.CLOCKWISE.name()));
    }

    /**
     * Returns the cached set itself, so a caller that changes it changes what later calls return
     * until saveFilters clears the cache. The TreeSet orders by ordinal, so iteration follows
     * FilterEnum declaration order and duplicates collapse.
     */
    public static synchronized Set<FilterEnum> getFilters() {
        if (filtersCache != null) return filtersCache;
        filtersCache = new TreeSet<FilterEnum>(
                (o1, o2) -> compareFilters(o1, o2)
        );
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.FILTERS.key, null);
        if (json == null) {
            // With no stored value every filter is on, because the set holds all FilterEnum
            // values.
            filtersCache.addAll(Arrays.asList(FilterEnum.values()));
            return filtersCache;
        }
        final GsonBuilder builder = new GsonBuilder();
        // Pretty printing only shapes Gson's output, so it has no effect on this parse.
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        try {
            FilterEnum[] a = gson.fromJson(json, FilterEnum[].class);
            filtersCache.addAll(Arrays.asList(a));
        } catch (Exception e) {
            Log.e(TAG, "Cannot un-json ", e);
            filtersCache.addAll(Arrays.asList(FilterEnum.values()));
        }
        Log.i(TAG, "User filters:" + filtersCache);

        return filtersCache;
    }

    /**
     * Returns COLREGS when nothing is stored. There is no try block here, so JSON that Gson cannot
     * parse reaches the caller as an exception.
     */
    public static synchronized SourceEnum getFulltextRuleSource() {

        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.FULLTEXT_RULE_SOURCE.key, null);
        if (json == null) return SourceEnum.COLREGS;
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();

        SourceEnum a = gson.fromJson(json, SourceEnum.class);


        Log.i(TAG, "User fullTextSources:" + a);

        return a;
    }

    public static synchronized List<InputEnum> getInputs() {
        // The returned list is the cache itself. An empty list is cached too, so absent or
        // unreadable inputs are not read again until saveInputs clears the cache.
        if (inputsCache != null) return inputsCache;
        inputsCache = new ArrayList<>();
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.INPUTS.key, null);
        if (json == null) return inputsCache;
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        try {
            String[] a = gson.fromJson(json, String[].class);
            // Each stored name is mapped to the first input enum that knows it
            for (String g : a) {
                // Lookups run in a fixed order: FeuEnum, FeuSuperposeEnum, MarqueEnum, then
                // MarqueSuperposeeEnum. A name known only to MarqueEnum fails the first two
                // fromName calls and is added by the third. A name none of them returns is dropped
                // without a log entry.
                FeuEnum f = FeuEnum.fromName(g);
                if (f == null) {
                    FeuSuperposeEnum f2 = FeuSuperposeEnum.fromName(g);
                    if (f2 == null) {
                        MarqueEnum f3 = MarqueEnum.fromName(g);
                        if (f3 == null) {
                            MarqueSuperposeeEnum f4 = MarqueSuperposeeEnum.fromName(g);
                            if (f4 != null) {
                                inputsCache.add(f4);
                            }
                        } else {
                            inputsCache.add(f3);
                        }
                    } else {
                        inputsCache.add(f2);
                    }
                } else {
                    inputsCache.add(f);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot un-json ", e);
            // Clearing discards inputs added before the failure, so callers never get a partly
            // read list.
            inputsCache.clear();
        }
        Log.i(TAG, "User inputs:" + inputsCache);

        return inputsCache;
    }

    /**
     * Uses the in-memory appLanguageCode, not the file, and passes LanguageEnum.EN to fromCode as
     * the fallback.
     */
    public static LanguageEnum getLanguage2() {
        return LanguageEnum.fromCode(appLanguageCode, LanguageEnum.EN);
    }

    /**
     * Best scores are stored under the quiz kind's key alone, with no prefix, and read as 0 when
     * none is stored.
     */
    public static int getBestScore(QuizKind k) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int defv = 0;
        return prefs.getInt(k.getKey(), defv);
    }

    public static Skybox getRendererCiel(TimeOfDay t) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.RENDERER_CIEL + t.name(), null);
        // RANDOM is used when no sky was chosen for this time of day. A stored name must still
        // match a Skybox constant, or valueOf throws.
        if (json == null) return Skybox.RANDOM;
        return Skybox.valueOf(json);
    }

    public static SeaState getRendererMer() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.RENDERER_MER.key, null);
        // RANDOM when no sea state is stored; resetPreferences stores PEU_AGITEE instead.
        if (json == null) return SeaState.RANDOM;
        return SeaState.valueOf(json);
    }

    public static BoatType getRendererVessel(NavireEnum n) {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.RENDERER_VESSEL + n.name(), null);
        // With nothing stored for this vessel kind, the vessel supplies its own default boat type.
        if (json == null) return n.getDefaultRenderer();
        return BoatType.valueOf(json);
    }

    public static Visibility getRendererVisibilite() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.RENDERER_VISIBILITE.key, null);
        // RANDOM when absent; resetPreferences stores BONNE.
        if (json == null) return Visibility.RANDOM;
        return Visibility.valueOf(json);
    }

    /**
     * Cached and ordered by ordinal like getFilters. With no stored value, or one that cannot be
     * parsed, the set holds COLREGS, POLAR_CODE and INTERNATIONAL_CODE_OF_SIGNALS, whereas
     * resetPreferences stores COLREGS alone.
     */
    public static synchronized Set<SourceEnum> getRuleSources() {
        if (ruleSourcesCache != null) return ruleSourcesCache;
        ruleSourcesCache = new TreeSet<SourceEnum>(
                (o1, o2) -> compareSources(o1, o2));
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.RULE_SOURCES.key, null);
        if (ValriraApplication.DEBUG) Log.i(TAG, "Json:" + json);
        if (json == null) {
            ruleSourcesCache.addAll(Arrays.asList(SourceEnum.COLREGS, SourceEnum.POLAR_CODE, SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS));
            return ruleSourcesCache;
        }
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.setPrettyPrinting();
            final Gson gson = builder.create();
            SourceEnum[] a = gson.fromJson(json, SourceEnum[].class);
            ruleSourcesCache.addAll(Arrays.asList(a));
        } catch (Exception e) {
            Log.e(TAG, "Oups source", e);
            ruleSourcesCache.addAll(Arrays.asList(SourceEnum.COLREGS, SourceEnum.POLAR_CODE, SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS));
        }
        Log.i(TAG, "User sources:" + ruleSourcesCache);
        return ruleSourcesCache;
    }

    /**
     * Returns null when no rule was ever saved. Otherwise it returns whatever fromDeepLinkId gives
     * for the stored id.
     */
    public static RegleEnum getRuleSelected() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String did = prefs.getString(PreferenceKey.RULE_SELECTED.key, null);
        return (did == null) ? null : RegleEnum.fromDeepLinkId(did);
    }

    /**
     * Compares the in-memory code with the Arabic locale's language, so it reflects
     * loadPreferences or later assignments rather than the file.
     */
    public static boolean isArabic() {
        return appLanguageCode.equals(LanguageEnum.AR.getLocale().getLanguage());
    }

    public static boolean isTextDiff() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(PreferenceKey.TEXT_DIFF.key, false);
    }

    /**
     * Orders by declaration order; since equal ordinals mean the same constant, the TreeSet treats
     * elements as duplicates only when they are identical.
     */
    private static int compareFilters(FilterEnum a, FilterEnum b) {
        return Integer.compare(a.ordinal(), b.ordinal());
    }

    private static int compareSources(SourceEnum a, SourceEnum b) {
        return Integer.compare(a.ordinal(), b.ordinal());
    }

    /**
     * Reads every scalar preference into its static field, with the same defaults as the field
     * initializers except four. settingsEnabled becomes false, appLanguageCode becomes "?", and
     * cardIndex and gameIndex become -1. Call it before relying on those fields; caches and
     * renderer choices are left untouched.
     */
    public static void loadPreferences() {
        final SharedPreferences p = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sectorEnabled = p.getBoolean(PreferenceKey.SECTOR_ENABLED.key, true);
        syncDescriptions = p.getBoolean(PreferenceKey.SYNC_DESCRIPTIONS.key, true);
        impractical = p.getBoolean(PreferenceKey.IMPRACTICAL.key, false);
        bookmarksMigrated = p.getBoolean(PreferenceKey.BOOKMARKS_MIGRATED.key, false);
        quizMigrated = p.getBoolean(PreferenceKey.QUIZ_MIGRATED.key, false);
        obsAngleDegrees = p.getFloat(PreferenceKey.OBS_ANGLE_DEGREES.key, 180F);
        obsHeightMeters = p.getFloat(PreferenceKey.OBS_HEIGHT_METERS.key, 0F);
        shapeSize = p.getFloat(PreferenceKey.SHAPE_SIZE.key, 1F);
        obsDistanceNm = p.getFloat(PreferenceKey.OBS_DISTANCE_NM.key, 0.2F);
        showIllustrations = p.getBoolean(PreferenceKey.SHOW_ILLUSTRATIONS.key, true);
        errorMessage = p.getString(PreferenceKey.ERROR_MESSAGE.key, null);
        settingsEnabled = p.getBoolean(PreferenceKey.SETTINGS_ENABLED.key, false);
        glowEnabled = p.getBoolean(PreferenceKey.GLOW_ENABLED.key, true);
        waveEnabled = p.getBoolean(PreferenceKey.WAVE_ENABLED.key, true);
        sceneEnabled = p.getBoolean(PreferenceKey.SCENE_ENABLED.key, true);
        nightModeEnabled = p.getBoolean(PreferenceKey.NIGHT_MODE_ENABLED.key, false);
        d3dEnabled = p.getBoolean(PreferenceKey.D3D_ENABLED.key, true);

        htpsDismissed = p.getBoolean(PreferenceKey.HTPS_DISMISSED.key, false);
        hintCardDismissed = p.getBoolean(PreferenceKey.HINT_CARD_DISMISSED.key, false);
        appRated = p.getBoolean(PreferenceKey.APP_RATED.key, false);
        appLanguageCode = p.getString(PreferenceKey.APP_LANGUAGE_CODE.key, "?");
        privacyPolicyAccepted = p.getBoolean(PreferenceKey.PRIVACY_POLICY.key, false);
        cardIndex = p.getInt(PreferenceKey.CARD_INDEX.key, -1);
        gameIndex = p.getInt(PreferenceKey.GAME_INDEX.key, -1);
    }

    /**
     * Returns a new Quiz for the kind on every call. Its state comes from Quiz.parseState on the
     * stored JSON, which receives null when no context is saved.
     */
    public static Quiz loadQuizzContext(QuizKind k) {
        final Quiz c = new Quiz(k);
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = prefs.getString(PreferenceKey.QUIZZ_CONTEXT + k.getKey(), null);
        c.setState(Quiz.parseState(json));
        return c;
    }

    /**
     * Restores defaults in three steps: one editor clears the file and writes the scalar defaults,
     * then the typed save methods write the richer defaults, then loadPreferences refreshes the
     * static fields.
     */
    public static void resetPreferences() {

        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // clear() takes effect when this editor is applied, before its own puts. The defaults
        // below therefore survive, while every other key, including best scores, saved quiz
        // contexts and the migration flags, is removed.
        editor.clear();


        editor.putBoolean(PreferenceKey.SECTOR_ENABLED.key, true);
        editor.putBoolean(PreferenceKey.SYNC_DESCRIPTIONS.key, true);
        editor.putBoolean(PreferenceKey.IMPRACTICAL.key, false);
        editor.putFloat(PreferenceKey.OBS_DISTANCE_NM.key, 0.2F);
        editor.putBoolean(PreferenceKey.SHOW_ILLUSTRATIONS.key, true);
        // Putting null for a string removes that key, so errorMessage reads back as null.
        editor.putString(PreferenceKey.ERROR_MESSAGE.key, null);
        editor.putFloat(PreferenceKey.OBS_ANGLE_DEGREES.key, 180F);
        editor.putFloat(PreferenceKey.OBS_HEIGHT_METERS.key, 0F);
        editor.putFloat(PreferenceKey.SHAPE_SIZE.key, 1F);
        editor.putBoolean(PreferenceKey.SETTINGS_ENABLED.key, false);
        editor.putBoolean(PreferenceKey.GLOW_ENABLED.key, true);
        editor.putBoolean(PreferenceKey.WAVE_ENABLED.key, true);
        editor.putBoolean(PreferenceKey.SCENE_ENABLED.key, true);
        editor.putBoolean(PreferenceKey.D3D_ENABLED.key, true);
        editor.putBoolean(PreferenceKey.NIGHT_MODE_ENABLED.key, false);
        editor.putBoolean(PreferenceKey.HTPS_DISMISSED.key, false);
        editor.putBoolean(PreferenceKey.HINT_CARD_DISMISSED.key, false);
        editor.putBoolean(PreferenceKey.APP_RATED.key, false);
        // "??" differs from the "?" that loadPreferences uses for a missing code, so after a reset
        // appLanguageCode holds "??".
        editor.putString(PreferenceKey.APP_LANGUAGE_CODE.key, "??");
        editor.putBoolean(PreferenceKey.PRIVACY_POLICY.key, false);

        // The search quota is written from ValriraApplication.targetFps; loadPreferences does not
        // read this key.
        editor.putInt(PreferenceKey.SEARCH_QUOTA.key, ValriraApplication.targetFps);
        editor.putInt(PreferenceKey.CARD_INDEX.key, -1);
        editor.putInt(PreferenceKey.GAME_INDEX.key, -1);

        // This apply must come before the save calls below. Each of them applies its own editor,
        // and if they ran first this editor's clear would remove what they wrote.
        editor.apply();
        // The save methods that own a cache also reset it, so later getters rebuild from these
        // defaults.
        saveTextDiff(false);
        saveAmbientLight(0.5f);
        saveRendererMer(SeaState.PEU_AGITEE);
        saveRendererVisibilite(Visibility.BONNE);
        saveInputs(new ArrayList<>());
        saveRendererCiel(Skybox.JOUR_PEU_NUAGEUX, TimeOfDay.JOUR);
        saveAutoRotate(AutoRotateEnum.OFF);
        saveRuleSelected(RegleEnum.R23_A);
        saveFilters(new HashSet<>(Arrays.asList(FilterEnum.values())));

        // Rule sources are reset to COLREGS alone, not the three-source default that
        // getRuleSources uses when the key is absent.
        final Set s = new HashSet<>();
        s.add(SourceEnum.COLREGS);
        saveRuleSources(s);
        saveFulltextRuleSource(SourceEnum.COLREGS);
        // Reloading comes last so the fields receive the defaults just written; apply has already
        // updated the in-memory preferences that loadPreferences reads.
        loadPreferences();
        Log.i(TAG, "Preferences reset.");
        Log.i(TAG, PreferenceKey.D3D_ENABLED.key + "=" + d3dEnabled);
    }

    /**
     * Writes every mirrored field through one editor, so one apply stores them together. It does
     * not write the search quota or the collection, renderer and quiz keys, which have their own
     * save methods.
     */
    public static void savePreferences() {
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(PreferenceKey.SECTOR_ENABLED.key, sectorEnabled);
        editor.putBoolean(PreferenceKey.SYNC_DESCRIPTIONS.key, syncDescriptions);
        editor.putBoolean(PreferenceKey.IMPRACTICAL.key, impractical);
        editor.putBoolean(PreferenceKey.BOOKMARKS_MIGRATED.key, bookmarksMigrated);
        editor.putBoolean(PreferenceKey.QUIZ_MIGRATED.key, quizMigrated);
        editor.putFloat(PreferenceKey.OBS_DISTANCE_NM.key, obsDistanceNm);
        editor.putBoolean(PreferenceKey.SHOW_ILLUSTRATIONS.key, showIllustrations);
        editor.putString(PreferenceKey.ERROR_MESSAGE.key, errorMessage);
        editor.putFloat(PreferenceKey.OBS_ANGLE_DEGREES.key, obsAngleDegrees);
        editor.putFloat(PreferenceKey.OBS_HEIGHT_METERS.key, obsHeightMeters);
        editor.putFloat(PreferenceKey.SHAPE_SIZE.key, shapeSize);
        editor.putBoolean(PreferenceKey.SETTINGS_ENABLED.key, settingsEnabled);
        editor.putBoolean(PreferenceKey.GLOW_ENABLED.key, glowEnabled);
        editor.putBoolean(PreferenceKey.WAVE_ENABLED.key, waveEnabled);
        editor.putBoolean(PreferenceKey.SCENE_ENABLED.key, sceneEnabled);
        editor.putBoolean(PreferenceKey.NIGHT_MODE_ENABLED.key, nightModeEnabled);
        editor.putBoolean(PreferenceKey.D3D_ENABLED.key, d3dEnabled);

        editor.putBoolean(PreferenceKey.HTPS_DISMISSED.key, htpsDismissed);
        editor.putBoolean(PreferenceKey.HINT_CARD_DISMISSED.key, hintCardDismissed);
        editor.putBoolean(PreferenceKey.APP_RATED.key, appRated);
        editor.putString(PreferenceKey.APP_LANGUAGE_CODE.key, appLanguageCode);
        editor.putBoolean(PreferenceKey.PRIVACY_POLICY.key, privacyPolicyAccepted);
        editor.putInt(PreferenceKey.CARD_INDEX.key, cardIndex);
        editor.putInt(PreferenceKey.GAME_INDEX.key, gameIndex);

        editor.apply();
    }

    public static void updateBestScore(QuizKind k, int score) {
        final int best = getBestScore(k);
        // Only a strictly higher score is written: with a stored best of 7, a score of 7 returns
        // here and a score of 9 replaces it.
        if (score <= best)
            return;
        final SharedPreferences prefs = ValriraApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(k.getKey(), score);
        editor.apply();
    }
}
