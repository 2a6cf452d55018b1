/*
 * Editor that fills the permissions argument from a picker. A button click gathers the known
 * manifest permission names plus the extra permission options. Each name is wrapped in a
 * PermissionItem that keeps the raw name as its id and shows a label. The list is then handed to
 * pickItems with the input's current permissions string and the default args.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ManifestPermissions;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.ListItem;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.LabelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AskPermissionsActionEdit extends ActionEditHelper<AskPermissionsInput> {
    public AskPermissionsActionEdit(ActionEdit actionEdit, AskPermissionsAction askPermissionsAction) {
        super(actionEdit, askPermissionsAction);
    }

    @Override
    public boolean hasButton(int i) {
        // Every argument index reports a button, although the action defines only one argument.
        return true;
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> actionArgs, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, AskPermissionsInput askPermissionsInput) {
        String[] knownPermissions = ManifestPermissions.KNOWN_PERMS;
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view, and adding to
        // it would throw UnsupportedOperationException.
        List<String> permissions = new ArrayList<>(Arrays.asList(knownPermissions));
        // The extra options are appended after the known names without removing duplicates, so a
        // name present in both lists appears twice.
        Collections.addAll(permissions, Defaults.OptionLists.permissionOptions());
        List<ListItem> items = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            // Each item keeps the edit context, so its label is looked up only when toString is
            // called.
            items.add(new PermissionItem((Context) getContext(), permission));
        }
        // The picker is titled with dt_permission and uses the action context of the clicked
        // argument.
        ActionEditHelper.pickItems$default(this, items, R.string.dt_permission, actionArgs.getActionContext(), helperActivityActionEdit, askPermissionsInput.getPermissionsString(), AskPermissionsDefaults.defaultArgs(), false, null, null, 224, null);
    }

    /**
     * Picker entry whose id is the raw permission name and whose display text comes from
     * LabelUtils. The list can show labels while ids stay as names.
     */
    private static final class PermissionItem implements ListItem {
        private final Context context;
        private final String permissionId;

        public PermissionItem(Context context, String str) {
            this.context = context;
            this.permissionId = str;
        }

        @Override
        public String getId() {
            return this.permissionId;
        }

        @Override
        public String toString() {
            // The label is computed again on every call; nothing is cached.
            return LabelUtils.permissionLabel(getId(), this.context);
        }
    }
}
