/*
 * Lets a TagElementHandler see, and optionally swallow, elements during Html.fromHtml by putting
 * itself in front of the default converter as the XMLReader's ContentHandler. It installs on the
 * converter's first handleTag call, which comes for the first tag the converter does not
 * recognise. After that, each element start is offered to the handler first and forwarded only if
 * not consumed. A stack routes each end the same way as its start, and other SAX events pass
 * straight through.
 */
package com.lorveno.project.widgets.rich;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 拦截XML标签的消息处理器
 */
public class HtmlSaxInterceptor implements Html.TagHandler, ContentHandler {

    private final TagElementHandler tagHandler;
    /**
     * The converter's own handler, captured once at installation.
     */
    private ContentHandler delegate;
    private Editable editable;

    /**
     * One entry per open element recording whether its start was consumed; the bottom false entry
     * belongs to the installing element, whose start already reached the converter.
     */
    private ArrayDeque<Boolean> consumedStack = new ArrayDeque<>();
    /**
     * True while the installing element is open, so its end is forwarded but not reported to the
     * handler.
     */
    private boolean installElementOpen;

    private HtmlSaxInterceptor(TagElementHandler tagHandler) {
        this.tagHandler = tagHandler;
    }

    /**
     * Each call needs a fresh interceptor because delegate and editable stay bound to one parse.
     */
    public static Spanned fromHtml(String html, TagElementHandler handler) {
        return Html.fromHtml(html, null, new HtmlSaxInterceptor(handler));
    }

    /**
     * Same as fromHtml(String, TagElementHandler), with img tags resolved by imageGetter.
     */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter, TagElementHandler handler) {
        return Html.fromHtml(html, imageGetter, new HtmlSaxInterceptor(handler));
    }

    /**
     * Returns the first attribute whose local name matches exactly, case included, or null if none
     * does or the list is empty.
     */
    public static String getAttributeValue(Attributes attributes, String localName) {
        for (int i = 0, len = attributes.getLength(); i < len; i++) {
            if (localName.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        delegate.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        delegate.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A consumed start means the converter never saw this element, so its end is withheld too.
        if (!consumedStack.removeLast()) {
            delegate.endElement(uri, localName, qName);
        }
        // The element that triggered installation is the bottom entry; the handler never saw its start.
        if (installElementOpen && consumedStack.isEmpty()) {
            installElementOpen = false;
            return;
        }

        // Attributes are not available at end events, so handlers receive null.
        tagHandler.handleElement(false, localName, editable, null);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        delegate.endPrefixMapping(prefix);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call installs; later calls do nothing.
        if (delegate == null) {
            editable = output;
            delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            consumedStack.addLast(false);
            installElementOpen = true;
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        delegate.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        delegate.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        delegate.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        boolean isConsumed = tagHandler.handleElement(true, localName, editable, attributes);
        consumedStack.addLast(isConsumed);
        if (!isConsumed) {
            delegate.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        delegate.startPrefixMapping(prefix, uri);
    }

    public interface TagElementHandler {
        boolean handleElement(boolean isStart, String localName, Editable editable, Attributes attributes);
    }
}
