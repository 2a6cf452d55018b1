package selvevio.yamus.autoplay;

/**
 * An item of a menu scene.
 */
public class MenuItem {
    private final String label;

    public MenuItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
