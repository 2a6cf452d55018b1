package selvevio.yamus.autoplay;

/**
 * How a menu scene lays out its items.
 */
public class MenuLayout {
    public enum Style { Standard, IconGrid }
}
