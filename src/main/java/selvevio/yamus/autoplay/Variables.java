package selvevio.yamus.autoplay;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.util.ListUtils;

/**
 * Variables in text.
 */
public class Variables {
    /**
     * The text with each %name replaced by the task's local variable of that name (kept with its
     * %), else the global one; unknown names stay.
     */
    public static String replace(Context context, String text, Bundle locals) {
        SceneStore globals = SceneStore.getInstance(context);
        return ListUtils.resolveVariable(new SceneLookup() {
            @Override
            public String getVariable(String name) {
                String local = locals == null ? null : locals.getString("%" + name);
                return local != null ? local : globals.getVariable(name);
            }

            @Override
            public void setVariable(String name, String value) {
                globals.setVariable(name, value);
            }

            @Override
            public boolean hasScene(String name) {
                return globals.hasScene(name);
            }

            @Override
            public boolean contains(String task) {
                return globals.contains(task);
            }

            @Override
            public IconSpec getIcon(String task) {
                return globals.getIcon(task);
            }
        }, text);
    }
}
