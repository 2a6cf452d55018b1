package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class HttpAuthEdit extends ActionEditHelper<HttpAuthArgs> {
    public HttpAuthEdit(ActionEdit actionEdit, ActionBase<HttpAuthArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public void onArgValueChanged(int currentValue, int newValue) {
        // When currentValue is 1, args 2 to 10 are redrawn so their visibility follows the new
        // method.
        if (currentValue == 1) {
            getActionEdit().refreshArgs(9, 10, 2, 3, 4, 5, 6, 8, 7);
        }
    }

    // Args 2 to 8 only apply to OAuth2, args 9 and 10 only to UserPass
    @Override
    public boolean isArgHidden(int argNo) {
        HttpAuthArgs input = getInput();
        boolean hidden = false;
        switch (argNo) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Breaking out of the switch reaches the final return true and hides the arg.
                // Returning hidden (false) shows it. Args outside 2 to 10 are always shown.
                if (input.getMethod() != HttpAuthMethod.OAuth2) {
                    break;
                }
                return hidden;
            case 9:
            case 10:
                if (input.getMethod() != HttpAuthMethod.UserPass) {
                    break;
                }
                return hidden;
            default:
                return hidden;
        }
        return true;
    }
}
