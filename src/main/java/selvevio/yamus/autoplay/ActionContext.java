package selvevio.yamus.autoplay;

import android.os.Bundle;

import java.util.List;

/**
 * A configured action: the action code and one text value per argument (empty when unset). It
 * travels between ActionEdit and ExecuteService as a Bundle.
 */
public class ActionContext implements ActionInfo {
    private final int code;
    private final String[] args;
    private int variant;
    private List<MenuItem> menuItems;

    public ActionContext(int code, int argCount) {
        this.code = code;
        this.args = new String[argCount];
        java.util.Arrays.fill(args, "");
    }

    public static ActionContext fromBundle(Bundle bundle) {
        String[] values = bundle.getStringArray("args");
        ActionContext context = new ActionContext(bundle.getInt("code"), values.length);
        System.arraycopy(values, 0, context.args, 0, values.length);
        context.variant = bundle.getInt("variant");
        return context;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putStringArray("args", args);
        bundle.putInt("variant", variant);
        return bundle;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * The notification id of this action's messages.
     */
    public int getId() {
        return code;
    }

    /**
     * Whose action this is: the action's own name while it runs alone.
     */
    public String getOwner() {
        return getName();
    }

    public String getName() {
        return ActionSpecs.getDisplayName(code);
    }

    @Override
    public int getArgCount() {
        return args.length;
    }

    @Override
    public String getArgValue(int index) {
        return args[index];
    }

    public void setArgValue(int index, String value) {
        args[index] = value == null ? "" : value;
    }

    /**
     * A menu action's items, once it has shown them.
     */
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> items) {
        menuItems = items;
    }

    /**
     * The argument as a chosen code: an index among its choices, -1 when it holds none.
     */
    public Arg getArg(int index) {
        return new Arg(args[index]);
    }

    /**
     * The argument's kind, as its action's catalogue entry gives it.
     */
    public int getArgType(int index) {
        return ActionSpecs.getSpecParamType(getCode(), index);
    }

    public Arg getIntArg(int index) {
        return getArg(index);
    }

    public BoolArg getBoolArg(int index) {
        return new BoolArg(args[index]);
    }

    public StringArg getStringArg(int index) {
        return new StringArg(args[index]);
    }

    /**
     * The form the action was saved in (Show Scene's 2 runs it apart from the task).
     */
    public int getVariant() {
        return variant;
    }

    public static final class BoolArg {
        private final String value;

        BoolArg(String value) {
            this.value = value;
        }

        public boolean getValue() {
            return Boolean.parseBoolean(value);
        }
    }

    public static final class StringArg {
        private final String value;

        StringArg(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class Arg {
        private final String value;

        Arg(String value) {
            this.value = value;
        }

        public boolean isVariable() {
            return value.startsWith("%");
        }

        public int getValue() {
            return getCode();
        }

        public int getCode() {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
