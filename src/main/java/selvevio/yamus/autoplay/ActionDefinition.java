package selvevio.yamus.autoplay;

/**
 * One action's definition: its code, name, category, flags and help key, then five values for each
 * argument: type, label resource, spec text and two flags. Argument types: 0 number or choice,
 * 1 text, 2 app, 3 checkbox, 4 icon, 5 output variables. Flag bits: 1, 2 and 4 are the custom
 * options A, B and C, 8 hides the action. Category 140 marks a removed action.
 */
public class ActionDefinition {
    public final int code;
    public final int categoryCode;
    private final int nameRes;
    private final int flags;
    private final String helpKey;
    private final Object[] params;

    public ActionDefinition(int code, int nameRes, int category, int flags, String helpKey, Object... params) {
        this.code = code;
        this.nameRes = nameRes;
        this.categoryCode = category;
        this.flags = flags;
        this.helpKey = helpKey;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public int getMappedId() {
        return categoryCode;
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isVisible() {
        return (flags & 8) == 0;
    }

    public boolean isDeprecated() {
        return categoryCode == 140;
    }

    public boolean isLegacy() {
        return isDeprecated();
    }

    public boolean hasOptionA() {
        return (flags & 1) != 0;
    }

    public boolean hasOptionB() {
        return (flags & 2) != 0;
    }

    public boolean hasOptionC() {
        return (flags & 4) != 0;
    }

    public String getTitle() {
        return helpKey;
    }

    public int getOrder() {
        return code;
    }

    public int getArgCount() {
        return params.length / 5;
    }

    public int getParamType(int arg) {
        return (Integer) params[arg * 5];
    }

    public ArgSpecs.Kind getArgKind(int arg) {
        return ArgSpecs.Kind.values()[getParamType(arg)];
    }

    public int getParamLabelRes(int arg) {
        return (Integer) params[arg * 5 + 1];
    }

    public String getText(int arg) {
        return (String) params[arg * 5 + 2];
    }

    public int getIntValue(int arg) {
        return (Integer) params[arg * 5 + 3];
    }
}
