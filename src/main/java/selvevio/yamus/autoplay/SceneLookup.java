package selvevio.yamus.autoplay;

/**
 * The user's data that scenes and actions read: variables by name without the %, and the stored
 * scenes.
 */
public interface SceneLookup {
    String getVariable(String name);

    void setVariable(String name, String value);

    boolean hasScene(String name);

    /**
     * Whether there is a task of this name.
     */
    boolean contains(String task);

    IconSpec getIcon(String task);
}
