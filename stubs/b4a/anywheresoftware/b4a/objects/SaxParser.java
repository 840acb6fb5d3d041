// Replacement of B4A's SaxParser, written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Namespace aware: raises <prefix>_startelement(uri, localName, attributes) and
 * <prefix>_endelement(uri, localName, text). Parents holds the local names of the open
 * ancestors of the element being reported, not the element itself.
 */
public class SaxParser {
    public List Parents;
    private BA ba;

    public static class AttributesWrapper {
        public Attributes attributes;
    }

    public void Initialize(BA ba) {
        this.ba = ba;
        Parents = new List();
        Parents.Initialize();
    }

    public void Parse(InputStream in, String eventPrefix) throws Exception {
        String p = eventPrefix.toLowerCase(BA.cul);
        StringBuilder text = new StringBuilder();
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setNamespaceAware(true);
        f.newSAXParser().parse(in, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attrs) {
                AttributesWrapper a = new AttributesWrapper();
                a.attributes = attrs;
                ba.raiseEvent(null, p + "_startelement", uri, localName, a);
                Parents.Add(localName);
                text.setLength(0);
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                Parents.RemoveAt(Parents.getSize() - 1);
                StringBuilderWrapper s = new StringBuilderWrapper();
                s.setObject(text);
                ba.raiseEvent(null, p + "_endelement", uri, localName, s);
                text.setLength(0);
            }
        });
    }
}
