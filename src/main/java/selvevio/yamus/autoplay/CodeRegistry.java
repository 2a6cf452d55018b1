/*
 * Keeps, for each kind of code, two parallel lists, codes and their names, linked by index.
 * Lookups by name find the name's index and read the code at that index; lookups by code do the
 * reverse.
 */
package selvevio.yamus.autoplay;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Codes of 1000 and more that are registered at run time (plug-ins), by kind, with their names.
 */
public class CodeRegistry {
    public enum CodeKind { Action }

    /**
     * Both maps must hold lists of the same length for each kind, in the same order, or lookups
     * pair a code with the wrong name.
     */
    private static final Map<CodeKind, List<Integer>> codes = new EnumMap<>(CodeKind.class);
    private static final Map<CodeKind, List<String>> names = new EnumMap<>(CodeKind.class);

    static {
        // Every kind gets its empty lists up front, so get(kind) in the lookups never returns
        // null.
        for (CodeKind kind : CodeKind.values()) {
            codes.put(kind, new ArrayList<>());
            names.put(kind, new ArrayList<>());
        }
    }

    /**
     * The longest a plug-in may take, in seconds.
     */
    public static int timeoutSeconds() {
        // 3600 seconds is one hour.
        return 3600;
    }

    public static int getValue(CodeKind kind, int index) {
        return codes.get(kind).get(index);
    }

    public static int count(CodeKind kind) {
        return codes.get(kind).size();
    }

    public static boolean containsName(CodeKind kind, String name) {
        return names.get(kind).contains(name);
    }

    public static int getValueByName(CodeKind kind, String name) {
        // An unknown name gives indexOf -1 and get then throws, so containsName should pass first.
        return codes.get(kind).get(names.get(kind).indexOf(name));
    }

    public static String getName(CodeKind kind, int code) {
        int index = codes.get(kind).indexOf(code);
        // Gives null for a code that is not registered.
        return index < 0 ? null : names.get(kind).get(index);
    }
}
