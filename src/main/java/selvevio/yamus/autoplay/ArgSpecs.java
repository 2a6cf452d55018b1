package selvevio.yamus.autoplay;

/**
 * Reads an argument's spec text: "min:max[:default]" for numbers, "kind:lines[:?]" for text, where
 * "?" marks an optional argument.
 */
public class ArgSpecs {
    private static String part(String spec, int index) {
        String[] parts = spec.split(":");
        return index < parts.length ? parts[index] : "";
    }

    private static int number(String spec, int index, int otherwise) {
        try {
            return Integer.parseInt(part(spec, index));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * What an argument holds, by its type in the action's definition.
     */
    public enum Kind { Int, Text, App, Checkbox, Icon, Outputs }

    private static final String[] TYPE_NAMES = {"int", "string", "app", "checkbox", "icon", "outputs"};

    /**
     * The name of an argument type (ActionDefinition's parameter types 0 to 5).
     */
    public static String getName(int type) {
        return TYPE_NAMES[type];
    }

    public static String getLabel(String spec) {
        return part(spec, 0);
    }

    public static int getFlags(String spec) {
        return number(spec, 1, 0);
    }

    public static boolean hasFlag(String spec) {
        return spec.endsWith(":?");
    }

    public static boolean isFlagged(String spec) {
        return hasFlag(spec);
    }

    public static int getMin(String spec) {
        return number(spec, 0, 0);
    }

    public static int getMax(String spec) {
        return number(spec, 1, 0);
    }

    public static int getDefault(String spec) {
        return number(spec, 2, getMin(spec));
    }
}
