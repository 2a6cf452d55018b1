package selvevio.yamus.autoplay;

/**
 * The device's CPUs, which SetCPU chooses among.
 */
public class CountChoices {
    public static int getCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
