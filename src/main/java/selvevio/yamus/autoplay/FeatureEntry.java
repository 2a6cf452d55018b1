package selvevio.yamus.autoplay;

/**
 * A feature a search found: what it is, its name and the help page it has.
 */
public class FeatureEntry {
    public enum Kind { FeatureAction, FeatureActionPlugin }

    public final Kind kind;
    public final String name;
    public final String help;

    public FeatureEntry(Kind kind, String name, String help) {
        this.kind = kind;
        this.name = name;
        this.help = help;
    }
}
