package selvevio.yamus.autoplay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.helper.ServiceHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one configured action off the main thread, with the task's variables of EXTRA_VARS (a
 * profile's event's output variables), and sends its result (EXTRA_OK, EXTRA_ERROR and the output
 * variables in EXTRA_VARS) to the ResultReceiver of the intent, where there is one.
 */
public class ExecuteService extends Service {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_RECEIVER = "receiver";
    public static final String EXTRA_OK = "ok";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_VARS = "vars";

    public final Notifier notifier = new Notifier(this);
    public final ServiceHelper serviceHelper = new ServiceHelper(this);

    /**
     * The file at path: as it is when absolute, else under the external storage; null when path
     * is empty. With makeParents, its folder is made.
     */
    public File getSDPath(String path, String owner, boolean mustExist, boolean makeParents, boolean isFolder) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
        File folder = isFolder ? file : file.getParentFile();
        if (makeParents && folder != null) {
            folder.mkdirs();
        }
        return mustExist && !file.exists() ? null : file;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ActionContext action = ActionContext.fromBundle(intent.getBundleExtra(EXTRA_ACTION));
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        Bundle taskVars = intent.hasExtra(EXTRA_VARS) ? intent.getBundleExtra(EXTRA_VARS) : new Bundle();
        new Thread(() -> {
            Bundle result = run(action, taskVars);
            if (receiver != null) {
                receiver.send(0, result);
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Turns the configured action, its text arguments' variables replaced, into its input, runs it through its execute helper, and gives
     * the result.
     */
    public Bundle run(ActionContext action, Bundle taskVars) {
        ActionBase base = ActionRegistry.getAllActions().getAction(action.getCode());
        ActionResult result;
        Object input = null;
        try {
            ActionDefinition spec = base.getSpec();
            for (int i = 0; i < action.getArgCount(); i++) {
                // A text argument takes the task's variables, else the global ones; one that names
                // a variable to set stays as written.
                if (spec.getParamType(i) == 1 && !spec.getText(i).startsWith("uvar")) {
                    action.setArgValue(i, Variables.replace(this, action.getArgValue(i), taskVars));
                }
            }
            input = toInput(base.getDefaultInput(), action);
            if (!base.canExecute(this, input)) {
                result = new ErrorResult("Missing permissions: " + Arrays.toString(base.getOptions(this, input)));
            } else {
                result = base.newExecuteHelper(this, action, taskVars).execute(input);
            }
        } catch (Exception e) {
            result = new ErrorResult(e);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_OK, result.isSuccess());
        bundle.putString(EXTRA_ERROR, result.getErrorMessage());
        Bundle vars = new Bundle();
        if (result.isSuccess() && result.getOutput() != null) {
            addOutputs(result.getOutput(), vars);
        }
        bundle.putBundle(EXTRA_VARS, vars);
        return bundle;
    }

    /**
     * Sets the input's fields, in the order they are declared, a base class's first, from the
     * argument values that are set: field i takes argument i.
     */
    /**
     * An argument's value with its variables replaced from the task's and the global ones.
     */
    public static String evaluateArg(Context context, int index, ActionContext action, Bundle taskVars) {
        return evaluateArg(context, index, action, taskVars, true);
    }

    /**
     * An argument's value, its variables replaced or (replace false) as written.
     */
    public static String evaluateArg(Context context, int index, ActionContext action, Bundle taskVars, boolean replace) {
        String value = action.getArgValue(index);
        return replace ? Variables.replace(context, value, taskVars) : value;
    }

    public static Object toInput(Object input, ActionInfo action) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = input.getClass(); type != Object.class; type = type.getSuperclass()) {
            fields.addAll(0, Arrays.asList(type.getDeclaredFields()));
        }
        int index = 0;
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            String value = index < action.getArgCount() ? action.getArgValue(index) : "";
            index++;
            if (value.isEmpty()) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(input, toValue(field.getType(), value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return input;
    }

    private static Object toValue(Class<?> type, String value) {
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(value);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(value);
        } else if (type.isEnum()) {
            return type.getEnumConstants()[Integer.parseInt(value)];
        }
        return value;
    }

    /**
     * Puts each output variable of the output object, named by its TaskerOutputVariable and the
     * class's prefix, into vars. An array of output objects, or a getter's array, gives the
     * variable once for each element, numbered from 1; a list gives the variables of each output,
     * and a Bundle holds variables by name.
     */
    static void addOutputs(Object output, Bundle vars) {
        if (output instanceof Bundle) {
            vars.putAll((Bundle) output);
            return;
        }
        if (output instanceof List) {
            for (Object part : (List<?>) output) {
                addOutputs(part, vars);
            }
            return;
        }
        boolean array = output.getClass().isArray();
        Class<?> type = array ? output.getClass().getComponentType() : output.getClass();
        TaskerOutputObject object = type.getAnnotation(TaskerOutputObject.class);
        String prefix = object == null || object.varPrefix().isEmpty() ? "" : object.varPrefix() + "_";
        for (Method method : type.getMethods()) {
            TaskerOutputVariable variable = method.getAnnotation(TaskerOutputVariable.class);
            if (variable == null) {
                continue;
            }
            String name = "%" + prefix + variable.name();
            try {
                if (array) {
                    for (int i = 0; i < Array.getLength(output); i++) {
                        vars.putString(name + (i + 1), String.valueOf(method.invoke(Array.get(output, i))));
                    }
                    continue;
                }
                Object value = method.invoke(output);
                if (value != null && value.getClass().isArray()) {
                    for (int i = 0; i < Array.getLength(value); i++) {
                        vars.putString(name + (i + 1), String.valueOf(Array.get(value, i)));
                    }
                } else {
                    vars.putString(name, String.valueOf(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
