/*
 * Output object for a fingerprint gesture, exposing the raw gesture code and a localized name as
 * output variables under the fp prefix. The constructor maps the code to a string resource and
 * resolves it once through ListUtils.
 */
package com.fenvolia.taskerm.event.hardware;

import selvevio.yamus.autoplay.R;

import android.annotation.TargetApi;
import android.content.Context;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;
import com.fenvolia.taskerm.util.ListUtils;

@TaskerOutputObject(varPrefix = "fp")
@TargetApi(26)
public final class OutputFingerprintGesture {
    private final int code;
    private final String codeName;

    public OutputFingerprintGesture(Context context, int i) {
        this.code = i;
        // The code is read as a single bit: 1, 2, 4 and 8 give right, left, up and down. Any other
        // value, including a combination such as 3, gets the unknown label. The parameter i is
        // reused to hold the chosen resource id.
        switch (this.code) {
            case 1:
                i = R.string.pl_right;
                break;
            case 2:
                i = R.string.pl_left;
                break;
            case 4:
                i = R.string.word_up;
                break;
            case 8:
                i = R.string.word_down;
                break;
            default:
                i = R.string.word_unknown;
                break;
        }
        this.codeName = ListUtils.getString(i, context, new Object[0]);
    }

    @TaskerOutputVariable(labelResId = 2131166857, name = "code", htmlLabelResId = 2131168126)
    public final int getCode() {
        return this.code;
    }

    @TaskerOutputVariable(labelResId = 2131167041, name = "name", htmlLabelResId = 2131168127)
    public final String getCodeName() {
        return this.codeName;
    }
}
