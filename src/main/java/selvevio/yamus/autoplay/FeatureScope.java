package selvevio.yamus.autoplay;

/**
 * What a search of the app's features looks for: names that hold this text, any case.
 */
public class FeatureScope {
    private final String text;

    public FeatureScope(String text) {
        this.text = text.toLowerCase();
    }

    public boolean matches(String name) {
        return name.toLowerCase().contains(text);
    }
}
