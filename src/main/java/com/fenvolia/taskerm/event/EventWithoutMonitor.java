package com.fenvolia.taskerm.event;

import selvevio.yamus.autoplay.EventSpec;

import com.fenvolia.taskerm.monitor.Monitor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.regex.Pattern;

/**
 * An event with no monitor of its own. It matches when each field configured matches what
 * occurred: an unset or empty one matches anything, text as a pattern (* any text, ? one
 * character, case ignored), anything else when equal.
 */
public abstract class EventWithoutMonitor<TInput> extends EventBase<TInput> {
    public EventWithoutMonitor(EventSpec spec) {
        super(spec);
    }

    @Override
    public Monitor getEventMonitor() {
        return null;
    }

    @Override
    public boolean isMatch(Object configured, Object occurred) {
        try {
            for (Field field : configured.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object want = field.get(configured);
                Object got = field.get(occurred);
                if (want == null || "".equals(want)) {
                    continue;
                }
                if (want instanceof String ? got == null || !glob((String) want).matcher(String.valueOf(got)).matches() : !want.equals(got)) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Pattern glob(String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }
}
