/*
 * Reports whether a command file exists in any of four fixed system binary folders; the first
 * folder that has it ends the search, and nothing is run.
 */
package selvevio.yamus.autoplay;

import java.io.File;

/**
 * The device's shell commands.
 */
public class ShellCommands {
    private static final String[] DIRS = {"/system/bin", "/system/xbin", "/vendor/bin", "/sbin"};

    public static boolean exists(String command) {
        for (String dir : DIRS) {
            if (new File(dir, command).exists()) {
                return true;
            }
        }
        return false;
    }
}
