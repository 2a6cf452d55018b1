package selvevio.yamus.autoplay;

/**
 * What an action's scene argument shows: the scene, under the action's name.
 */
public class ArgumentView {
    private final Scene scene;
    private String label;

    ArgumentView(Scene scene) {
        this.scene = scene;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Scene getScene() {
        return scene;
    }
}
