package selvevio.yamus.autoplay;

/**
 * A text element.
 */
public class TextElement extends RingtoneChoices {
    TextElement() {
        super(ElementType.TEXT);
    }
}
