package selvevio.yamus.autoplay;

/**
 * The buttons of scenes: where a button's icon stands beside its label.
 */
public class MyButton {
    public enum IconPosition { Left, Top, Right, Bottom }
}
