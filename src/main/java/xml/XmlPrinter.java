/*
 * Serializes a DOM node to markup text each time toString is called, through a fresh identity
 * Transformer with the XML declaration left off. Any failure while creating or running the
 * transformer gives an empty string, not an exception.
 */
package xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Writes an XML node and its children out as text.
 */
public class XmlPrinter {

    private final Node node;

    public XmlPrinter(Node node) {
        this.node = node;
    }

    @Override
    public String toString() {
        try {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Without this property the text would begin with an XML declaration line before the
            // node.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            final StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
