package selvevio.yamus.autoplay;

import android.view.View;
import android.widget.EditText;

/**
 * A field the user types in: its keyboard, and a hint in place of its text.
 */
public class TextEditElement extends SceneElement {
    TextEditElement() {
        super(ElementType.TEXTEDIT);
    }

    public void setInputType(ActionSpecs.InputType type) {
        extras.putInt("input", ActionSpecs.inputTypeFlags(type));
    }

    /**
     * The text shows as the field's hint: the field itself starts empty.
     */
    public void markAsHint() {
        extras.putBoolean("hint", true);
    }

    @Override
    protected void show(View view) {
        EditText edit = (EditText) view;
        if (extras.containsKey("input")) {
            edit.setInputType(extras.getInt("input"));
        }
        if (extras.getBoolean("hint")) {
            edit.setHint(edit.getText());
            edit.setText("");
        }
    }
}
