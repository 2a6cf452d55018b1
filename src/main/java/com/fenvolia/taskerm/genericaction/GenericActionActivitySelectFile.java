package com.fenvolia.taskerm.genericaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Single;

import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Lets the user pick a file with the system's picker, and answers its path (or its URI where it
 * has no path), or "" when cancelled.
 */
public final class GenericActionActivitySelectFile {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Single<String> selectFile(Context context, String initial, boolean any) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (initial != null) {
                pick.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initial));
            }
            return new GenericActionActivityForResultForIntent(pick).run(context).map(result -> {
                Intent data = (Intent) ((SuccessResult) result).getOutput();
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    return "";
                }
                return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            }).onErrorReturnItem("");
        }

        /**
         * The Kotlin form: bit 1 of defaults leaves initial at its default, none.
         */
        public static Single<String> selectFile$default(Companion companion, Context context, String initial, boolean any, int defaults, Object marker) {
            return companion.selectFile(context, (defaults & 2) != 0 ? null : initial, any);
        }
    }
}
