package selvevio.yamus.autoplay;

/**
 * An icon: a drawable of the app.
 */
public class IconSpec {
    private final int drawable;

    public IconSpec(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
