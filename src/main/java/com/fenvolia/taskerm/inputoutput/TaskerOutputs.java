package com.fenvolia.taskerm.inputoutput;

import java.util.ArrayList;
import java.util.List;

/**
 * The output variables that an action gives, as its editor lists them.
 */
public final class TaskerOutputs {
    /**
     * One output variable: %prefix_name, or %name without a prefix; an array one ends in ().
     */
    public static final class Variable {
        private final String name;
        private final String label;
        private final String description;
        private final boolean array;

        public Variable(String prefix, String name, String label, String description, boolean array) {
            this.name = "%" + (prefix == null || prefix.isEmpty() ? "" : prefix + "_") + name + (array ? "()" : "");
            this.label = label;
            this.description = description;
            this.array = array;
        }

        /**
         * The Kotlin form: the two ints have defaults that nothing here reads.
         */
        public Variable(String prefix, String name, String label, String description, boolean array, int first, int second, int defaults, Object marker) {
            this(prefix, name, label, description, array);
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public boolean isArray() {
            return array;
        }
    }

    private final List<Variable> variables = new ArrayList<>();

    public void add(Variable variable) {
        variables.add(variable);
    }

    public List<Variable> getVariables() {
        return variables;
    }
}
