package com.fenvolia.taskerm.location;

import selvevio.yamus.autoplay.R;

/**
 * A comparison that a location's speed or altitude must meet. An argument holds it as the
 * comparison's value plus the number compared with, which stays within half a step of it.
 */
public enum LocationValueOption {
    GreaterThan(R.string.location_value_greater_than, 100000),
    LessThan(R.string.location_value_less_than, 200000);

    public static final Companion Companion = new Companion();
    private final int labelResId;
    private final int value;

    LocationValueOption(int labelResId, int value) {
        this.labelResId = labelResId;
        this.value = value;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getValue() {
        return value;
    }

    public static final class Companion {
        /**
         * The limit that an argument holds, or null when it holds none.
         */
        public LocationLimit parse(String text) {
            if (text == null || text.isEmpty()) {
                return null;
            }
            double encoded = Double.parseDouble(text);
            for (LocationValueOption option : values()) {
                if (Math.abs(encoded - option.value) < 50000) {
                    return new LocationLimit(option, encoded - option.value);
                }
            }
            return null;
        }
    }
}
