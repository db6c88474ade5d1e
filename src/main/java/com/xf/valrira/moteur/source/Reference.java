/*
 * Identifies one passage of a rules source by source, chapter, part, section, rule and up to four
 * nested alinea levels, and resolves it to text, title and a display id through SourceXmlCache.
 * Instances are built with the constructors, the static factories or the chainable setters, which
 * return this. getKey joins every identifying field into one string and caches it. getText,
 * getComparableText and getTitle use that key to memoise lookups in one static map shared by all
 * instances, which only clear() empties. Fields should be set before the first getKey call,
 * because the key is not rebuilt afterwards.
 */
package com.xf.valrira.moteur.source;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xf.valrira.R;

import java.util.HashMap;
import java.util.Map;

import app.valrira.rules.SourceXmlCache;

import org.w3c.dom.Element;

public class Reference {
    private static final String TAG =  Reference.class.getSimpleName();

    /**
     * Static memo of looked-up strings, keyed by a kind prefix ("text.", "text.comparable." or
     * "title.") plus getKey(). It is shared by every Reference, so two instances with equal fields
     * reuse each other's entries.
     */
    private static final Map<String, String> referenceMap = new HashMap<String, String>(); // cache

    private String alinea;
    // variant
    private volatile String[] alineas;
    private String chapter;
    private String section;
    private String subAlinea;
    private String sub2Alinea;
    private String sub3Alinea;
    private String rule;
    private String part;
    /**
     * Only consulted by getId when prefixId is -1: true yields the bare rule as the id, and false
     * yields the empty string resource.
     */
    private boolean useIdPrefix;
    /**
     * String resource prepended to the formatted id when that id begins with a digit. The value -1
     * disables prefixing and hands the choice to useIdPrefix.
     */
    private int prefixId = R.string.source;
    private SourceEnum source;

    /**
     * Marks a text reference. It is part of the key, so the same rule with and without this flag
     * is cached separately.
     */
    private boolean text;

    /**
     * Built lazily by getKey and then reused; none of the setters reset it.
     */
    private String key;

    public Reference() {

    }

    /**
     * Leaves section and every alinea level null. The longer constructors chain through this one
     * and then each fills in one more level.
     */
    public Reference(final SourceEnum source, final String chapter, final String part, final String rule) {
        this();
        this.source = source;
        this.chapter = chapter;
        this.part = part;
        this.rule = rule;
    }

    public Reference(final SourceEnum source, final String chapter, final String part, final String section, final String rule) {
        this(source, chapter, part, rule);
        this.section = section;
    }

    public Reference(final SourceEnum source, final String chapter, final String part, final String section, final String rule, final String alinea) {
        this(source, chapter, part, section, rule);
        this.alinea = alinea;
    }

    public Reference(final SourceEnum source, final String chapter, final String part, final String section, final String rule, final String alinea, final String subAlinea) {
        this(source, chapter, part, section, rule, alinea);
        this.subAlinea = subAlinea;
    }

    public Reference alinea(String s) {
        alinea = s;
        return this;
    }

    public Reference chapter(String s) {
        chapter = s;
        return this;
    }

    /**
     * Returns the alinea.
     * @return the alinea
     */
    public String getAlinea() {
        return alinea;
    }

    /**
     * Returns the alineas, when multiple alineas are referenced.
     * @return the alineas, when multiple alineas are referenced.
     */
    public String[] getAlineas() {
        return alineas;
    }

    /**
     * Returns the text without its XML header, with &lt;br/&gt; replaced by the line separator.<br/>
     * This is useful when comparing texts.
     * @param context the context
     * @return the text
     */
    public String getComparableText(Context context) {
        // Uses its own key prefix, so the stripped form is cached apart from the raw text that
        // getText caches.
        final String key = "text.comparable." + getKey();
        String s = referenceMap.get(key);
        if (s == null) {
            s = getText(context);
            if (s == null) s = "";
            // First, strip off the XML header
            s = s.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
            // Second, replace <br/>
            s = s.replaceAll("<br/>", System.getProperty("line.separator"));
            // The cached value is untrimmed, and trimming happens on every return below. A cached
            // value with a leading line break therefore comes back without it.
            referenceMap.put(key, s);
        }
        s = s.trim();
        return s;
    }

    /**
     * Returns a string identifying this reference.
     * @param context the context
     * @return the identifier
     */
    public String getId(Context context) {
        // An alinea element whose text attribute is non-blank wins over every formatted id below,
        // including the prefix rules.
        String rule_alinea = getRuleAlineaWithOverridingTextAttribute(context);
        if (rule_alinea != null) return rule_alinea;
        String s;
        // Picks the most specific format: rule, alinea and subAlinea when both are set; rule and
        // alinea when only alinea is set; otherwise rule alone. sub2Alinea and sub3Alinea never
        // appear in the id.
        if (alinea != null) {
            if (subAlinea != null) {
                s = context.getString(R.string.source_rule_alinea_subalinea, rule, alinea, subAlinea);
            } else {
                s = context.getString(R.string.source_rule_alinea, rule, alinea);
            }
        } else {
            s = context.getString(R.string.source_rule, rule);
        }
        if (prefixId != -1) {
            // The prefix is added only to ids starting with a digit, so an id formatted to begin
            // with a letter stays as it is. An empty id is also left alone.
            if (s.length() > 0 && Character.isDigit(s.charAt(0))) {
                s = context.getString(prefixId) + s;
            }
        } else {
            // With prefixing disabled, the formatted id computed above is discarded.
            if (useIdPrefix) {
                s = rule;
            } else {
                s = context.getString(R.string.empty);
            }
        }
        return s;
    }

    public String getKey() {
        // Example: partC("18", "a") gives "1.c.null.18.a.null.null.null.false." followed by the
        // source's string form and ".null". Null fields concatenate as the word null, and alineas
        // is unset.
        if (key == null) {
            String k = chapter;
            k += "." + part;
            k += "." + section;
            k += "." + rule;
            k += "." + alinea;
            k += "." + subAlinea;
            k += "." + sub2Alinea;
            k += "." + sub3Alinea;
            k += "." + text;
            k += "." + source;
            // A null array adds a single ".null". A non-null array adds one segment per entry, and
            // an empty array adds nothing.
            if (alineas == null) {
                k += "." + alineas;
            } else {
                for(String a : alineas) {
                    k += "." + a;
                }
            }
            // Stored once. Later changes to any field, including setAlineas, do not alter the
            // returned key, so cached lookups keep using the old one.
            key = k;
        }
        return key;
    }

    public String getChapter() {
        return chapter;
    }

    /**
     * Returns the part.
     * @return the part
     */
    public String getPart() {
        return part;
    }

    /**
     * Returns the rule.
     * @return the rule
     */
    public String getRule() {
        return rule;
    }

    /**
     * Returns the section.
     * @return the section
     */
    public String getSection() {
        return section;
    }

    /**
     * Returns the source.
     * @return the source
     */
    public SourceEnum getSource() {
        return source;
    }

    /**
     * Returns the sub2 alinea.
     * @return the alinea
     */
    public String getSub2Alinea() {
        return sub2Alinea;
    }

    /**
     * Returns the sub3 alinea.
     * @return the alinea
     */
    public String getSub3Alinea() {
        return sub3Alinea;
    }

    /**
     * Returns the sub alinea.
     * @return the alinea
     */
    public String getSubAlinea() {
        return subAlinea;
    }

    /**
     * Returns the text for the rule or subrule.
     * @param context the context
     * @return the text
     */
    public String getText(Context context) {
        // A missing text is cached as the empty string. Later calls therefore skip the
        // SourceXmlCache lookup, and callers never receive null from here.
        final String key = "text." + getKey();
        String s = referenceMap.get(key);
        if (s == null) {
            s = SourceXmlCache.getInstance().getReferenceText(context, this);
            if (s == null) s = "";
            referenceMap.put(key, s);
        }
        return s;
    }

    /**
     * Returns the title for the rule.
     * @param context the context
     * @return the title
     */
    public String getTitle(Context context) {
        // The title lookup happens only on a cache miss; a hit is copied into the builder and
        // returned unchanged.
        final String key = "title." + getKey();
        String s = referenceMap.get(key);
        StringBuilder sb = new StringBuilder();

        if (s == null) {
            final String title = SourceXmlCache.getInstance().getReferenceTitle(context, this);
            // Splitting on single spaces and rejoining drops leading and trailing spaces while
            // inner runs survive. For example, "  Rule 18 " becomes "Rule 18", and "a  b" stays "a
            // b".
            for(String word : title.split(" ")) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(word);
            }
            s = sb.toString();
            referenceMap.put(key, s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Compares only source (by identity), chapter, part and rule; section and all alinea levels
     * are ignored, so alineas a and b of one rule count as the same. The chapter, part and rule of
     * this instance must be non-null.
     */
    public boolean isSameAs(Reference r) {
        boolean same = (source == r.source) &&
                       chapter.equals(r.chapter) &&
                       part.equals(r.part) &&
                       rule.equals(r.rule);
        return same;
    }

    /**
     * Is this reference a text reference or a rule reference ?
     * @return true if this reference is a text reference
     */
    public boolean isText() {
        return text;
    }

    /**
     * Sets prefixId to -1 and leaves useIdPrefix as it is. getId then returns the empty string
     * resource, unless useIdPrefix was called or a text override applies.
     */
    public Reference noPrefix() {
        prefixId = -1;
        return this;
    }

    public Reference part(String s) {
        part = s;
        return this;
    }

    public Reference rule(String s) {
        rule = s;
        return this;
    }

    public void setAlineas(String[] alineas) {
        this.alineas = alineas;
    }
    public void setSource(SourceEnum source) {
        this.source = source;
    }

    public Reference source(SourceEnum source) {
        this.source = source;
        return this;
    }

    /**
     * Switches the prefix for digit-leading ids to the special_rules resource. Calling noPrefix or
     * useIdPrefix afterwards still overrides it.
     */
    public Reference specialRule() {
        this.prefixId = R.string.special_rules;
        return this;
    }

    public Reference sub(String s) {
        subAlinea = s;
        return this;
    }

    public Reference sub2(String s) {
        sub2Alinea = s;
        return this;
    }

    public Reference sub3(String s) {
        sub3Alinea = s;
        return this;
    }

    /**
     * Joins rule and alinea with a dot only when subAlinea is set. Otherwise only the rule is
     * returned: rule "18" with alinea "a" and no sub yields "18".
     */
    @Override
    public String toString() {
        String s = rule;
        if (subAlinea != null) s += "." + alinea;
        return s;
    }

    public Reference text() {
        text = true;
        return this;
    }

    /**
     * Also sets prefixId to -1, so the id becomes the bare rule string without formatting, unless
     * an alinea text override applies.
     */
    public Reference useIdPrefix() {
        useIdPrefix = true;
        prefixId = -1;
        return this;
    }

    /**
     * Walks from the rule element to its first content element, then to the alinea child whose id
     * matches. It returns null at any missing step, so getId falls back to formatting.
     */
    private String getRuleAlineaWithOverridingTextAttribute(final Context context) {
        Element ruleElement = SourceXmlCache.getInstance().findRule(context, this.source, chapter, getPart(), getRule());
        if (ruleElement == null) {
            return null;
        }
        Element contentElement = SourceXmlCache.getInstance().findFirstElement(ruleElement, "content");
        if (contentElement == null) {
            return null;
        }
        String selectedAlineaId = getAlinea();
        // caPartF and usAnnexV references carry alineas and a null alinea, so the first array
        // entry selects the element instead.
        if(alineas != null && alineas.length > 0) {
            selectedAlineaId = alineas[0]; /// Use the first element as a reference id
        }
        SourceXmlCache.getInstance();
        Element selectedAlineaElement = SourceXmlCache.findChildById(contentElement, "alinea", "id", selectedAlineaId);
        if (selectedAlineaElement != null) {
            if(selectedAlineaElement.getAttribute("text") != null) {
                String text = selectedAlineaElement.getAttribute("text");
                // A blank attribute, such as one holding only spaces, counts as absent and lets
                // getId fall back to the formatted id.
                if(text != null && text.trim().length() == 0) {
                    return null; /// Return default
                }
                // The attribute is returned as written, surrounding spaces included.
                return text;
            }
        }
        return null;
    }


    // annex II
    public Reference annexII() {
        // Unlike the part factories, annex references prefix digit-leading ids with the
        // valrira_title resource.
        prefixId = R.string.valrira_title;
        return this;
    }
    public static Reference annexII(String rule) {
        return new Reference(SourceEnum.COLREGS, "2", "II", null, rule).annexII();
    }
    /**
     * The text flag is assigned directly because the chainable text() can only set it to true.
     */
    public static Reference annexII(String rule, String alinea, String subAlinea, boolean text) {
        Reference r = new Reference(SourceEnum.COLREGS, "2", "II", null, rule, alinea, subAlinea).annexII();
        r.text = text;
        return r;
    }
    public static Reference caAnnexII(String rule) {
        return new Reference(SourceEnum.CANADA, "2", "II", null, rule).annexII();
    }
    public static Reference caAnnexII(String rule, String alinea, String subAlinea, boolean text) {
        Reference r = new Reference(SourceEnum.CANADA, "2", "II", null, rule, alinea, subAlinea).annexII();
        r.text = text;
        return r;
    }

    // Partie A

    public static Reference partA(String rule) {
        // Part references sit in chapter "1" and annexes in chapter "2". The part letter selects
        // the part within the chapter.
        return new Reference(SourceEnum.COLREGS, "1", "a", rule);
    }
    public static Reference partA(String rule, String alinea) {
        return new Reference().source( SourceEnum.COLREGS).chapter("1").part("a").rule(rule).alinea(alinea);
    }

    // Partie C

    public static Reference partC(SourceEnum source, String rule, String alinea) {
        return new Reference().source(source).chapter("1").part("c").rule(rule).alinea(alinea);
    }
    public static Reference partC(SourceEnum source, String rule, String alinea, boolean text) {
        Reference r = new Reference(source, "1", "c", null, rule, alinea);
        r.text = text;
        return r;
    }
    /**
     * Builds on the three-argument partC, then adds the subAlinea through sub().
     */
    public static Reference partC(SourceEnum source, String rule, String alinea, String subAlinea) {
        Reference r = Reference.partC(source, rule, alinea).sub(subAlinea);
        return r;
    }

    public static Reference partC(String rule) {
        return new Reference(SourceEnum.COLREGS, "1", "c", rule);
    }

    public static Reference partC(String rule, String alinea) {
        return Reference.partC(SourceEnum.COLREGS, rule, alinea);
    }
    public static Reference partC(String rule, String alinea, String subAlinea) {
        return Reference.partC(SourceEnum.COLREGS, rule, alinea, subAlinea);
    }
    public static Reference partC(String rule, String alinea, String subAlinea, boolean text) {
        Reference r = new Reference(SourceEnum.COLREGS, "1", "c", null, rule, alinea, subAlinea);
        r.text = text;
        return r;
    }

    public static Reference caPartC(String rule, String alinea) {
        return Reference.partC(SourceEnum.CANADA, rule, alinea);
    }
    public static Reference caPartC(String rule, String alinea, String subAlinea, boolean text) {
        Reference r = Reference.partC(SourceEnum.CANADA, rule, alinea, subAlinea);
        r.text = text;
        return r;
    }
    /**
     * Always marks the result as text, whereas the overload above takes the flag as an argument.
     */
    public static Reference caPartC(String rule, String alinea, String subAlinea) {
        Reference r = Reference.partC(SourceEnum.CANADA, rule, alinea, subAlinea);
        r.text = true;
        return r;
    }

    public static Reference usPartC(String rule) {
        return Reference.partC(SourceEnum.US_INLAND, rule, null);
    }

    public static Reference usPartC(String rule, String alinea) {
        return Reference.partC(SourceEnum.US_INLAND, rule, alinea);
    }
    public static Reference usPartC(String rule, String alinea, String subAlinea, boolean text) {
        Reference r = Reference.partC(SourceEnum.US_INLAND, rule, alinea, subAlinea);
        r.text = text;
        return r;
    }
    /**
     * Like the three-argument caPartC, this forces text to true.
     */
    public static Reference usPartC(String rule, String alinea, String subAlinea) {
        Reference r = Reference.partC(SourceEnum.US_INLAND, rule, alinea, subAlinea);
        r.text = true;
        return r;
    }


    // CA Partie F
    public static Reference caPartF(String rule, String alinea) {
        return new Reference(SourceEnum.CANADA, "1", "f", null, rule, alinea);
    }
    /**
     * Sets text and the alineas array while alinea stays null. getKey then lists every entry, and
     * the override lookup uses the first.
     */
    public static Reference caPartF(String rule, String[] alineas) {
        Reference r = new Reference(SourceEnum.CANADA, "1", "f", null, rule, null);
        r.text = true;
        r.setAlineas(alineas);
        return r;
    }

    /**
     * Empties the shared memo for every instance, so the next getText, getComparableText or
     * getTitle call repeats its lookup. The per-instance keys are kept.
     */
    public static void clear() {
        Log.i(TAG, "Clearing reference strings (" + referenceMap.size() + " labels)");
        referenceMap.clear();
    }
    /**
     * A null string returns null without parsing. Gson fills fields after using the no-argument
     * constructor, so a field absent from the JSON keeps its initial value, such as prefixId.
     */
    public static Reference fromJson(String s) {
        if (s == null) return null;
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setPrettyPrinting();
        Gson gson = gsonb.create();
        Reference r = gson.fromJson(s, Reference.class);
        return r;
    }

    /**
     * Uses the literal part name "special rules" in chapter "1" rather than a letter, and always
     * returns a text reference.
     */
    public static Reference jpSpecial(String rule, String alinea) {
        Reference r = new Reference(SourceEnum.JAPAN_COASTAL, "1", "special rules", null, rule, alinea);
        r.text = true;
        return r;
    }

    public static Reference usAnnexV(String rule, String[] alineas) {
        Reference r = new Reference(SourceEnum.US_INLAND, "2", "V", null, rule, null);
        r.text = true;
        r.setAlineas(alineas);
        return r;
    }


    // US special

    public static Reference usSpecial(String rule) {
        // US special rules use part "z" in chapter "1", keep the default prefix, and leave the
        // text flag false.
        return new Reference(SourceEnum.US_INLAND, "1", "z", rule);
    }

}
