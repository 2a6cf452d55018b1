/*
 * A scene element of the TEXT type, with no behaviour of its own.
 */
package selvevio.yamus.autoplay;

/**
 * A text element.
 */
public class TextElement extends SceneElement {
    TextElement() {
        super(ElementType.TEXT);
    }
}
