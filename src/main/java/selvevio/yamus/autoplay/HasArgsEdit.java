package selvevio.yamus.autoplay;

/**
 * A screen that edits the arguments of an action or event, as its edit helper sees it.
 */
public interface HasArgsEdit {
    void setArg(int index, String value);

    void refreshArgs(int... indexes);
}
