package selvevio.yamus.autoplay;

/**
 * An action or event as configured: its code and the text of each argument.
 */
public interface ActionInfo {
    int getCode();

    int getArgCount();

    String getArgValue(int index);
}
