package app.valrira.rules;

import android.content.Context;
import android.util.Log;

import app.boat.BoatType;
import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.Visibility;
import xml.XmlPrinter;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import com.xf.valrira.util.LanguageEnum;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Xml source cache.
 */
public class SourceXmlCache {
    /**
     * Tag.
     */
    private static final String TAG = "o";
    /**
     * Instance.
     */
    private static final SourceXmlCache INSTANCE = new SourceXmlCache();
    /**
     * Available languages cache.
     */
    private Map availableLanguages;
    /**
     * Xml document cache.
     */
    private final Map plainDocuments = new HashMap();
    /**
     * Kept apart from plainDocuments because illustrated documents are altered in place with
     * injected nodes; sharing one cache would leak illustrations into plain text.
     */
    private final Map illustratedDocuments = new HashMap();

    /**
     * Constructor; does nothing.
     */
    private SourceXmlCache() {
    }

    /**
     * Loads available languages caches.
     */
    private void loadAvailableLanguages() {
        // loaded
        if (availableLanguages != null) {
            // Runs once per process; clearSources() does not reset this map.
            return;
        }
        // load languages map
        availableLanguages = new HashMap();
        // A language is available for a source when its asset file opens; failures are swallowed,
        // so a missing file just leaves that language out.
        for (final SourceEnum source : SourceEnum.immutableValues()) {
            for (final LanguageEnum language : LanguageEnum.values()) {
                // The source file name is a format pattern taking the lowercase language name.
                final String fileName = String.format(source.getFileName(), language.name().toLowerCase());
                try {
                    ValriraApplication.getInstance().getAssets().open(fileName).close();
                    Set languages = (Set) availableLanguages.get(source);
                    if (languages == null) {
                        languages = new HashSet();
                    }
                    languages.add(language);
                    availableLanguages.put(source, languages);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Finds a rule alinea.
     *
     * @param rule     Rule node.
     * @param alineaId Alinea id.
     * @return Node if found, null otherwise.
     */
    private Element findAlinea(final Element rule, final String alineaId) {
        // Searches all descendants, not just direct children, so a nested element with the same id
        // can match first.
        return findChildById(rule, "alinea", "id", alineaId);
    }

    /**
     * Finds an xml element from a source.
     *
     * @param c       Context to use.
     * @param source  Source to search in.
     * @param tag     Element tag.
     * @param idAttr  Id attribute name.
     * @param idValue Id attribute value.
     * @return Element if found, null otherwise.
     */
    private Element findElement(final Context c, final SourceEnum source, final String tag, final String idAttr,
                                final String idValue) {
        final Document document = loadDocument(c, source, false);
        if (document == null) {
            return null;
        }
        return findChildById(document.getDocumentElement(), tag, idAttr, idValue);
    }

    /**
     * Finds a child node by id.
     *
     * @param e         Node whose children to search.
     * @param tag       Tag name.
     * @param attribute Id attribute name (e.g. "id").
     * @param id        Id attribute value.
     * @return Element if found, null otherwise.
     */
    public static Element findChildById(final Element e, final String tag, final String attribute, final String id) {
        // Null input gives null, which lets lookup chains pass a missing parent down without
        // checks.
        if (e == null) {
            Log.i(TAG, "Node is null");
            return null;
        }
        final NodeList chapters = e.getElementsByTagName(tag);
        for (int i = 0; i < chapters.getLength(); i++) {
            // Node type 1 is ELEMENT_NODE.
            if (chapters.item(i).getNodeType() == 1) {
                final Element element = (Element) chapters.item(i);
                final String id2 = element.getAttribute(attribute);
                // A null id never matches, even an element without the attribute.
                if (id != null && id.equals(id2)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns singleton instance.
     *
     * @return Singleton instance.
     */
    public static SourceXmlCache getInstance() {
        final SourceXmlCache rpc = INSTANCE;
        // Languages are scanned on the first getInstance() call, not at class load.
        rpc.loadAvailableLanguages();
        return rpc;
    }

    /**
     * Finds a sub-alinea.
     *
     * @param alinea Alinea node.
     * @param id     Sub-alinea id.
     * @return Node if found, null otherwise.
     */
    private Element findSubAlinea(final Element alinea, final String id) {
        return findChildById(alinea, "sub", "id", id);
    }

    /**
     * Normalizes white spaces.
     *
     * @param s String to normalize.
     * @return Normalized string.
     */
    private static String normalizeWhitespace(final String s) {
        // Example: "  a\n  b " becomes "a b".
        return s.trim().replaceAll("\\s+", " ");
    }

    /**
     * Transforms an XML element to HTML.
     *
     * @param xslt HTML transformation stylesheet from the assets.
     * @param x    Element to transform.
     * @return Transformed text in HTML format.
     */
    public static String transformToHtml(final String xslt, final Element x) {
        return applyXslt(xslt, x, null);
    }

    /**
     * Applies an XSLT.
     *
     * @param xslt   HTML transformation stylesheet from the assets.
     * @param x      Element to transform.
     * @param params Parameters.
     * @return Transformed text in HTML format.
     */
    public static String applyXslt(final String xslt, final Element x, final Map params) {
        String result = "";
        try {
            // get xml
            String xml = new XmlPrinter(x).toString();
            // Prepends the UTF-8 declaration so the parser reads the bytes as the encoding written
            // below.
            if (!xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")) {
                xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml;
            }
            // build transform
            final InputStream inputStream1 = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
            final StreamSource xmlSource = new StreamSource(inputStream1);
            final InputStream inputStream2 = ValriraApplication.getInstance().getAssets().open(xslt);
            final StreamSource xsltSource = new StreamSource(inputStream2);
            final StringWriter writer = new StringWriter();
            final StreamResult xslOutput = new StreamResult(writer);
            final Transformer transformer = TransformerFactory.newInstance().newTransformer(xsltSource);
            // parameters
            if (params != null) {
                final Set names = params.keySet();
                for (final Object param : names) {
                    final String paramName = (String) param;
                    transformer.setParameter(paramName, params.get(paramName));
                }
            }
            // transform
            transformer.transform(xmlSource, xslOutput);
            result = writer.toString();
            // close
            inputStream1.close();
            inputStream2.close();
        } catch (final Exception e) {
            // Any failure, including a missing stylesheet, yields an empty string rather than an
            // exception; streams are left unclosed on that path.
            Log.e(TAG, "Transform error.", e);
        }
        return result;
    }

    /**
     * Clears cache.
     */
    public void clearSources() {
        // Labels and references are cleared with the documents, since they may hold text from the
        // previous language.
        Log.i(TAG, "Clearing source documents.");
        // clear filters, labels
        FilterEnum.clear();
        Skybox.clearLabels();
        Visibility.clearLabels();
        SeaState.clearLabels();
        BoatType.clearNames();
        RegleEnum.clear();
        // clear maps
        plainDocuments.clear();
        illustratedDocuments.clear();
        // clear references
        Reference.clear();
    }

    /**
     * Finds the first element / child in an element.
     *
     * @param e   Parent.
     * @param tag Tag name.
     * @return First element found, null otherwise.
     */
    public Element findFirstElement(final Element e, final String tag) {
        // Throws on a null parent, unlike findChildById.
        final NodeList elements = e.getElementsByTagName(tag);
        for (int i = 0; i < elements.getLength(); i++) {
            if (elements.item(i).getNodeType() == 1) {
                return (Element) elements.item(i);
            }
        }
        return null;
    }

    /**
     * Loads source xml document.
     *
     * @param context      Context to use.
     * @param source       Source.
     * @param illustration Set to true to inject illustration nodes in the document.
     * @return Document if read, null otherwise.
     */
    public Document loadDocument(final Context context, final SourceEnum source, final boolean illustration) {
        // find in map
        Document d = (Document) (illustration ? illustratedDocuments : plainDocuments).get(source);
        // not found
        if (d == null) {
            // On any failure nothing is cached and null is returned, so the next call retries.
            try {
                // prepare
                final long start = System.currentTimeMillis();
                final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // read
                String fileName = String.format(
                        source.getFileName(), AppPreferences.getLanguage2().name().toLowerCase());
                // If the chosen language has no file, the source's default language is tried; a
                // second IOException aborts the load.
                InputStream inputStream;
                try {
                    inputStream = ValriraApplication.getInstance().getAssets().open(fileName);
                } catch (final IOException e) {
                    // fall back to the source's default language
                    fileName = String.format(
                            source.getFileName(), source.getDefaultFileLanguage().name().toLowerCase());
                    inputStream = ValriraApplication.getInstance().getAssets().open(fileName);
                }
                try {
                    d = builder.parse(inputStream);
                } finally {
                    inputStream.close();
                }
                // inline illustration
                for (final RegleEnum r : RegleEnum.immutableValues()) {
                    // not in the source
                    if (!r.getSources().contains(source)) {
                        continue;
                    }
                    // find reference
                    Reference reference = null;
                    // Non-composite rules prefer the reference in this source and fall back to the
                    // first one; composite rules always take the first reference of their first
                    // component.
                    if (!r.isComposite()) {
                        // find reference in this source (not  the first one)
                        reference = r.getReferences()[0];
                        for (final Reference r2 : r.getReferences()) {
                            if (r2.getSource() == source) {
                                reference = r2;
                                break;
                            }
                        }
                    } else {
                        // use first reference
                        final RegleEnum c = ValriraApplication.getInstance().getRuleComposite().get(r).get(0);
                        reference = c.getReferences()[0];
                    }
                    // inline image if requested
                    if (illustration) {
                        // store image
                        final Element image = d.createElement("illustration");
                        image.setAttribute("ruleId", reference.getId(context));
                        image.setAttribute("legend", r.getTitle(context));
                        image.setAttribute("link", AppVersion.buildBaseUrl(LinkType.RULE, new GameEntry(r, Bearing.FACE)));
                        image.setAttribute("deepLinkId", r.getDeepLinkId());
                        image.setTextContent(new GameEntry(r, Bearing.FACE).getCardPath());
                        Log.i(TAG, "Inlining xml image " + r.getDeepLinkId() + " " + r);
                        // find rule element
                        final Element chapter = findChildById(d.getDocumentElement(), "chapter", "id", reference.getChapter());
                        final Element part = findChildById(chapter, "part", "id", reference.getPart());
                        final Element rule = findChildById(part, "rule", "id", reference.getRule());
                        if (rule != null) {
                            final Element alinea = findChildById(rule, "alinea", "id", reference.getAlinea());
                            if (alinea != null) {
                                // sub-alinea
                                final Element sub = findChildById(alinea, "sub", "id", reference.getSubAlinea());
                                if (sub != null) {
                                    sub.appendChild(image);
                                } else {
                                    // alinea
                                    alinea.appendChild(image);
                                }
                            } else {
                                // rule
                                final Node content = findFirstElement(rule, "content");
                                Log.i(TAG, "Appending " + image.getTextContent() + " to rule");
                                // Throws when the rule has no content element, which aborts the
                                // whole load and caches nothing.
                                content.appendChild(image);
                                Log.i(TAG, "rule " + new XmlPrinter(rule));
                            }
                        }
                    }
                }
                // store
                (illustration ? illustratedDocuments : plainDocuments).put(source, d);
                // log
                Log.i(TAG, "Loaded " + fileName + " in " + (System.currentTimeMillis() - start) + "ms");
            } catch (final Exception e) {
                Log.e(TAG, "Cannot read " + source.name() + " xml file.", e);
            }
        }
        // Null when loading failed.
        return d;
    }

    /**
     * Finds a rule.
     *
     * @param c             Context.
     * @param source        Source.
     * @param chapterNumber Chapter number.
     * @param partNumber    Part number.
     * @param ruleNumber    Rule number.
     * @return The rule xml element if found, null otherwise.
     */
    public Element findRule(final Context c, final SourceEnum source, final String chapterNumber,
                            final String partNumber, final String ruleNumber) {
        // Each step tolerates a null parent, so any missing level yields null.
        final Element chapter = findElement(c, source, "chapter", "id", chapterNumber);
        final Element part = findChildById(chapter, "part", "id", partNumber);
        return findChildById(part, "rule", "id", ruleNumber);
    }

    /**
     * Finds a rule in a section.
     *
     * @param c             Context.
     * @param source        Source.
     * @param chapterNumber Chapter number.
     * @param partNumber    Part number.
     * @param sectionNumber Section number.
     * @param ruleNumber    Rule number.
     * @return The rule xml element if found, null otherwise.
     */
    public Element findRuleInSection(final Context c, final SourceEnum source, final String chapterNumber,
                                     final String partNumber, final String sectionNumber, final String ruleNumber) {
        final Element chapter = findElement(c, source, "chapter", "id", chapterNumber);
        final Element part = findChildById(chapter, "part", "id", partNumber);
        final Element section = findChildById(part, "section", "id", sectionNumber);
        return findChildById(section, "rule", "id", ruleNumber);
    }

    /**
     * Returns a rule or rule alinea/sub-alinea text from a source reference.
     *
     * @param context   Context.
     * @param reference Source reference.
     * @return Rule or alinea/sub-alinea text if found, null otherwise.
     */
    public String getReferenceText(final Context context, final Reference reference) {
        // find rule
        final Element rule;
        // References with a section look the rule up under part/section/rule instead of part/rule.
        if (reference.getSection() == null) {
            rule = findRule(context, reference.getSource(), reference.getChapter(), reference.getPart(),
                    reference.getRule());
        } else {
            rule = findRuleInSection(context, reference.getSource(), reference.getChapter(), reference.getPart(),
                    reference.getSection(), reference.getRule());
        }

        // sub-alinea
        if (reference.getSubAlinea() != null) {
            final Element alinea = findAlinea(rule, reference.getAlinea());
            final Element subalinea = findSubAlinea(alinea, reference.getSubAlinea());

            // The sub3 path is taken only when both sub2 and sub3 ids are set; otherwise sub2 is
            // ignored.
            if (reference.getSub2Alinea() != null && reference.getSub3Alinea() != null) {
                final Element sub2 = findChildById(subalinea, "sub2", "id", reference.getSub2Alinea());
                final Element sub3 = findChildById(sub2, "sub3", "id", reference.getSub3Alinea());
                final String transformedSub3 = transformToHtml("xsl/sub3alinea.xsl", sub3);
                final String rule2 = normalizeWhitespace(transformedSub3);

                if (reference.isText()) {
                    final String transformedAlinea = transformToHtml("xsl/alinea_only.xsl", alinea);
                    return normalizeWhitespace(transformedAlinea + rule2);
                } else {
                    return normalizeWhitespace(rule2);
                }

            } else {
                // sub-alinea + alinea (if requested)
                final String transformedSubAlinea = transformToHtml("xsl/subalinea.xsl", subalinea);
                // Unlike the sub3 branch, the sub-alinea text is not normalized before joining,
                // but the joined result is.
                final String rule2 = transformedSubAlinea;

                if (reference.isText()) {
                    final String transformedAlinea = transformToHtml("xsl/alinea_only.xsl", alinea);
                    return normalizeWhitespace(transformedAlinea + rule2);
                } else {
                    return normalizeWhitespace(rule2);
                }
            }

        } else if (reference.getAlinea() != null) {
            final Element alinea = findAlinea(rule, reference.getAlinea());
            if (reference.isText()) {
                final String transformedRule = transformToHtml("xsl/rule_only.xsl", rule);
                final String transformedAlinea = transformToHtml("xsl/alinea_only.xsl", alinea);
                // The rule and alinea parts are normalized separately so the break tags between
                // them survive.
                return normalizeWhitespace(transformedRule) + "<br/><br/>" + normalizeWhitespace(transformedAlinea);
            } else {
                final String transformedAlinea = transformToHtml("xsl/alinea_subalinea.xsl", alinea);
                return normalizeWhitespace(transformedAlinea);
            }

        } else if (reference.getAlineas() != null) {
            // find alineas
            final StringBuilder sb = new StringBuilder(
                    normalizeWhitespace(transformToHtml("xsl/rule_only.xsl", rule)));
            // A missing alinea transforms to an empty string rather than stopping the loop.
            for (final String id : reference.getAlineas()) {
                final Element alinea = findAlinea(rule, id);
                sb.append(normalizeWhitespace(transformToHtml("xsl/alinea_subalinea.xsl", alinea)));
            }
            return sb.toString();

        } else {
            // rule only
            if (rule == null) {
                return null;
            }
            return normalizeWhitespace(transformToHtml("xsl/rule_only.xsl", rule));
        }
    }

    /**
     * Returns a reference title.
     *
     * @param context   Context.
     * @param reference Source reference.
     * @return The reference title if found, null otherwise.
     */
    public String getReferenceTitle(final Context context, final Reference reference) {
        // Ignores the reference's section, so rules stored under a section are looked up under
        // part/rule.
        final Element rule = findRule(context, reference.getSource(), reference.getChapter(), reference.getPart(),
                reference.getRule());
        final Node title = rule == null ? null : findFirstElement(rule, "title");
        return title == null ? null : title.getTextContent();
    }

    /**
     * Returns true if a source has a file for a given languages.
     *
     * @param source   Source name.
     * @param language Language to check for.
     * @return True if file exists, false otherwise.
     */
    public boolean hasLanguage(final SourceEnum source, final LanguageEnum language) {
        // Safe to call only after getInstance(), which fills availableLanguages.
        final Set suffixes = (Set) availableLanguages.get(source);
        if (suffixes == null) {
            return false;
        }
        return suffixes.contains(language);
    }
}
