package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Single;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.ActivityGenericAction;
import com.fenvolia.taskerm.genericaction.GenericActionActivity;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.nfc.NfcWriteType;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

import java.util.Locale;

/**
 * Waits, in the app's generic action activity, for a tag and writes the payload to it as one NDEF
 * record: an application record, a text record or a URI.
 */
public final class NfcTagRunner extends ActionExecuteResult<NfcTagArgs> {
    public NfcTagRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<NfcTagArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    static NdefRecord record(NfcWriteType type, String payload) {
        switch (type) {
            case Application:
                return NdefRecord.createApplicationRecord(payload);
            case Uri:
                return NdefRecord.createUri(payload);
            default:
                return NdefRecord.createTextRecord(Locale.getDefault().getLanguage(), payload);
        }
    }

    @Override
    public ActionResult execute(NfcTagArgs input) {
        if (NfcAdapter.getDefaultAdapter(getService()) == null) {
            return new ErrorResult("No NFC on this device");
        }
        if (input.getWrite() == null || input.getWrite().isEmpty()) {
            return new ErrorResult("Nothing to write");
        }
        return new WriteTag(input.getWriteTypeEnum().name(), input.getWrite()).run(getService()).blockingGet();
    }

    static final class WriteTag extends GenericActionActivity {
        public static final Parcelable.Creator<WriteTag> CREATOR = new Parcelable.Creator<WriteTag>() {
            @Override
            public WriteTag createFromParcel(Parcel in) {
                return new WriteTag(in.readString(), in.readString());
            }

            @Override
            public WriteTag[] newArray(int size) {
                return new WriteTag[size];
            }
        };

        private final String type;
        private final String payload;

        WriteTag(String type, String payload) {
            super("WriteNfcTag");
            this.type = type;
            this.payload = payload;
        }

        @Override
        public Single<ActionResult> execute$app_marketNoTrialRelease(ActivityGenericAction context) {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
            return Single.<ActionResult>create(emitter -> context.runOnUiThread(() -> adapter.enableReaderMode(context,
                    tag -> emitter.onSuccess(write(tag, new NdefMessage(record(NfcWriteType.valueOf(type), payload)))),
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V, null)))
                    .doFinally(() -> context.runOnUiThread(() -> adapter.disableReaderMode(context)));
        }

        private static ActionResult write(Tag tag, NdefMessage message) {
            try {
                Ndef ndef = Ndef.get(tag);
                if (ndef != null) {
                    ndef.connect();
                    try {
                        ndef.writeNdefMessage(message);
                    } finally {
                        ndef.close();
                    }
                    return new SuccessResult();
                }
                NdefFormatable formatable = NdefFormatable.get(tag);
                if (formatable == null) {
                    return new ErrorResult("The tag can't hold NDEF");
                }
                formatable.connect();
                try {
                    formatable.format(message);
                } finally {
                    formatable.close();
                }
                return new SuccessResult();
            } catch (Exception e) {
                return new ErrorResult(e);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(type);
            parcel.writeString(payload);
        }
    }
}
