package selvevio.yamus.autoplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ActionRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: lists the registered actions by name and opens ActionEdit on the one chosen.
 */
public class Launcher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionSpecs.initActionNames(this);
        List<ActionBase<?, ?, ?>> actions = ActionRegistry.getAllActions().getAllActions();
        List<String> names = new ArrayList<>();
        for (ActionBase<?, ?, ?> action : actions) {
            names.add(ActionSpecs.getDisplayName(action.getSpec().code));
        }
        ListView list = new ListView(this);
        list.setId(R.id.actions);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ActionEdit.class)
                .putExtra(ActionEdit.EXTRA_CODE, actions.get(position).getSpec().code)));
        setContentView(list);
    }
}
