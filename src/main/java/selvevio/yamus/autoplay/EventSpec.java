package selvevio.yamus.autoplay;

/**
 * An event's definition: code, name, category, help key, then four values for each argument:
 * type, label, spec and a flag. The other values are kept for the callers' form.
 */
public class EventSpec extends ActionDefinition {
    public EventSpec(int code, int nameRes, int category, String helpKey, Object fifth, Object sixth, boolean seventh, boolean eighth, Object... params) {
        super(code, nameRes, category, 0, helpKey, asActionParams(params));
    }

    /**
     * The arguments as an ActionDefinition holds them, five values each.
     */
    private static Object[] asActionParams(Object[] params) {
        Object[] five = new Object[params.length / 4 * 5];
        for (int arg = 0; arg < params.length / 4; arg++) {
            System.arraycopy(params, arg * 4, five, arg * 5, 4);
            five[arg * 5 + 4] = 0;
        }
        return five;
    }
}
