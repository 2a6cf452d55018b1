package selvevio.yamus.autoplay;

/**
 * The device's CPUs, which SetCPU chooses among.
 */
public class CpuInfo {
    /**
     * SetCPU needs the kernel's CPU frequency control.
     */
    public static boolean isAvailable() {
        return new java.io.File("/sys/devices/system/cpu/cpu0/cpufreq").exists();
    }

    public static int getCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
