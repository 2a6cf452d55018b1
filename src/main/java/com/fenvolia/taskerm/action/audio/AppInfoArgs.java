package com.fenvolia.taskerm.action.audio;

/**
 * Argument 1 chooses the apps: empty for the current one; a package or app name; last(N), the Nth
 * app before the current one; last(Ns), the apps used in the last N seconds; or
 * most(time|opened,start:end,count), the count apps (0 all) most used from start to end minutes
 * ago. Arguments 2 to 4: packages to ignore (comma-separated), whether to ignore apps that can't
 * be launched, and whether to get all details.
 */
public final class AppInfoArgs {
    private String outputVariables;
    private String packages;
    private String ignorePackages;
    private Boolean ignoreUnlaunchable;
    private Boolean fullInfo;

    public AppInfoArgs(String outputVariables, String packages, String ignorePackages, Boolean ignoreUnlaunchable, Boolean fullInfo, Object sixth, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.packages = (defaults & 2) != 0 ? null : packages;
        this.ignorePackages = (defaults & 4) != 0 ? null : ignorePackages;
        this.ignoreUnlaunchable = (defaults & 8) != 0 ? null : ignoreUnlaunchable;
        this.fullInfo = (defaults & 16) != 0 ? null : fullInfo;
    }

    public String getPackages() {
        return packages == null ? "" : packages.trim();
    }

    public String getIgnorePackages() {
        return ignorePackages;
    }

    public boolean getIgnoreUnlaunchable() {
        return Boolean.TRUE.equals(ignoreUnlaunchable);
    }

    public boolean getShouldGetFullInfo() {
        return Boolean.TRUE.equals(fullInfo);
    }

    public boolean getHasMost() {
        return getPackages().startsWith("most(");
    }

    /**
     * Whether argument 1 chooses one app: all but last(Ns) and most(...).
     */
    public boolean getHasJustOneApp() {
        String packages = getPackages();
        return !getHasMost() && !(packages.startsWith("last(") && packages.endsWith("s)"));
    }
}
