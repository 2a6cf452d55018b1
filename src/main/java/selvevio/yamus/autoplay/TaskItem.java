/*
 * Holds a task's id, display name and icon resource in final fields, set once by the constructor
 * and read through getters by the lists that offer tasks to pick.
 */
package selvevio.yamus.autoplay;

/**
 * A task as the task pickers list it.
 */
public class TaskItem {
    public enum Kind { Alpha }

    private final int id;
    private final String name;
    private final int icon;

    public TaskItem(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
