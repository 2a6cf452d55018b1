package selvevio.yamus.autoplay;

/**
 * The user's variables, by name without the %.
 */
public interface SceneLookup {
    String getVariable(String name);

    void setVariable(String name, String value);
}
