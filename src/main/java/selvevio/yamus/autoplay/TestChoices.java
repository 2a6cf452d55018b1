package selvevio.yamus.autoplay;

import android.content.res.Resources;

/**
 * The kinds of test of the Test actions.
 */
public class TestChoices {
    /**
     * What Test App tests.
     */
    public static class App {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_app_choices);
        }
    }

    /**
     * What Test Tasker tests.
     */
    public static class ThisApp {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_tasker_choices);
        }
    }

    /**
     * What Test File tests.
     */
    public static class File {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_file_choices);
        }
    }

    /**
     * What Test Media tests.
     */
    public static class Media {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_media_choices);
        }
    }

    /**
     * What Test Net tests.
     */
    public static class Net {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_net_choices);
        }
    }

    /**
     * What Test System tests.
     */
    public static class System {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_system_choices);
        }
    }

    /**
     * What Test Phone tests.
     */
    public static class Phone {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_phone_choices);
        }
    }

    /**
     * What Test Display tests.
     */
    public static class Display {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_display_choices);
        }
    }

    /**
     * What Test Variable tests.
     */
    public static class Variable {
        public static String[] getLabels(Resources res) {
            return res.getStringArray(R.array.test_variable_choices);
        }
    }
}
