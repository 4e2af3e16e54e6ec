// Stand-in for the Chilkat library's CkXml (renamed package com.elvatra), written from the
// project's callers, with only the members they call. The tree is a platform DOM parsed without
// namespaces, so tags keep their prefix ("soap:Body") and match literally.
package com.elvatra;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayDeque;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A handle on one element of a shared tree. GetChild2 and GetRoot2 move this handle; FindChild,
 * GetChild, NewChild and the like return new handles on the same tree, or null when nothing
 * matches. content() and getAttrValue() read "" when there is nothing.
 */
public class CkXml {
    private Element node;

    public CkXml() {
        node = emptyRoot();
    }

    private CkXml(Element node) {
        this.node = node;
    }

    private static CkXml wrap(Element e) {
        return e == null ? null : new CkXml(e);
    }

    private static DocumentBuilder builder() throws Exception {
        DocumentBuilder b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // Reports a parse error by throwing, without printing it.
        b.setErrorHandler(new DefaultHandler());
        return b;
    }

    private static Element emptyRoot() {
        try {
            Document doc = builder().newDocument();
            doc.appendChild(doc.createElement("root"));
            return doc.getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first element among n and its following siblings. */
    private static Element element(Node n) {
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }

    private Element child(int index) {
        Element c = element(node.getFirstChild());
        for (int i = 0; c != null && i < index; i++) c = element(c.getNextSibling());
        return index < 0 ? null : c;
    }

    /** Parses a whole document and makes this handle its root; bad input leaves an empty root. */
    public boolean LoadXml(String xml) {
        try {
            node = builder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
            return true;
        } catch (Exception e) {
            node = emptyRoot();
            return false;
        }
    }

    public CkXml FindChild(String tag) {
        for (Element c = element(node.getFirstChild()); c != null; c = element(c.getNextSibling())) {
            if (c.getTagName().equals(tag)) return new CkXml(c);
        }
        return null;
    }

    public CkXml GetChildWithAttr(String tag, String attrName, String attrValue) {
        for (Element c = element(node.getFirstChild()); c != null; c = element(c.getNextSibling())) {
            if (c.getTagName().equals(tag) && c.hasAttribute(attrName)
                    && c.getAttribute(attrName).equals(attrValue)) return new CkXml(c);
        }
        return null;
    }

    public CkXml GetChild(int index) {
        return wrap(child(index));
    }

    public boolean GetChild2(int index) {
        Element c = child(index);
        if (c == null) return false;
        node = c;
        return true;
    }

    public CkXml FirstChild() {
        return wrap(element(node.getFirstChild()));
    }

    public int get_NumChildren() {
        int n = 0;
        for (Element c = element(node.getFirstChild()); c != null; c = element(c.getNextSibling())) n++;
        return n;
    }

    public CkXml GetSelf() {
        return new CkXml(node);
    }

    public CkXml GetRoot() {
        return new CkXml(node.getOwnerDocument().getDocumentElement());
    }

    public void GetRoot2() {
        node = node.getOwnerDocument().getDocumentElement();
    }

    /**
     * Searches breadth first from this node. With after given, nodes are skipped up to and
     * including after. Returns the first node whose content equals pattern, or null.
     */
    public CkXml SearchAllForContent(CkXml after, String pattern) {
        boolean passed = after == null;
        ArrayDeque<Element> queue = new ArrayDeque<>();
        queue.add(node);
        while (!queue.isEmpty()) {
            Element e = queue.poll();
            for (Element c = element(e.getFirstChild()); c != null; c = element(c.getNextSibling())) queue.add(c);
            if (!passed) {
                passed = e == after.node;
            } else if (new CkXml(e).content().equals(pattern)) {
                return new CkXml(e);
            }
        }
        return null;
    }

    public String tag() {
        return node.getTagName();
    }

    /** The element's own text, decoded; whitespace between child elements doesn't count. */
    public String content() {
        StringBuilder sb = new StringBuilder();
        boolean hasElements = false;
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Text) sb.append(((Text) c).getData());
            else if (c instanceof Element) hasElements = true;
        }
        return hasElements && sb.toString().trim().isEmpty() ? "" : sb.toString();
    }

    public String getAttrValue(String name) {
        return node.getAttribute(name);
    }

    public boolean GetAttrValue(String name, CkString out) {
        if (!node.hasAttribute(name)) return false;
        out.value = node.getAttribute(name);
        return true;
    }

    public void put_Tag(String tag) {
        Element e = node.getOwnerDocument().createElement(tag);
        while (node.hasChildNodes()) e.appendChild(node.getFirstChild());
        NamedNodeMap attrs = node.getAttributes();
        while (attrs.getLength() > 0) {
            e.setAttributeNode(node.removeAttributeNode((Attr) attrs.item(0)));
        }
        node.getParentNode().replaceChild(e, node);
        node = e;
    }

    public boolean AddAttribute(String name, String value) {
        node.setAttribute(name, value);
        return true;
    }

    public CkXml NewChild(String tag, String content) {
        Element e = node.getOwnerDocument().createElement(tag);
        if (content != null && content.length() > 0) e.appendChild(node.getOwnerDocument().createTextNode(content));
        node.appendChild(e);
        return new CkXml(e);
    }

    public void NewChild2(String tag, String content) {
        NewChild(tag, content);
    }

    /** This node and its subtree as compact XML text, with text and attributes escaped. */
    public String getXml() {
        StringBuilder sb = new StringBuilder();
        write(node, sb);
        return sb.toString();
    }

    public String xml() {
        return getXml();
    }

    private static void write(Node n, StringBuilder sb) {
        if (n instanceof Text) {
            escape(((Text) n).getData(), sb);
        } else if (n instanceof Element) {
            String tag = ((Element) n).getTagName();
            sb.append('<').append(tag);
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                sb.append(' ').append(attrs.item(i).getNodeName()).append("=\"");
                escape(attrs.item(i).getNodeValue(), sb);
                sb.append('"');
            }
            if (!n.hasChildNodes()) {
                sb.append("/>");
                return;
            }
            sb.append('>');
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) write(c, sb);
            sb.append("</").append(tag).append('>');
        }
    }

    private static void escape(String s, StringBuilder sb) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(ch);
            }
        }
    }
}
