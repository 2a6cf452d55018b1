/*
 * Collects a latitude, a longitude and an optional radius through a form of number fields, and
 * hands them back as a PickedLocation. pick launches the activity with the title, the radius flag
 * and the initial text as extras, then maps the returned Intent's extras into the result. onCreate
 * builds the form, prefills it from the initial text and returns those same extras on OK.
 */
package com.fenvolia.taskerm.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.reactivex.Single;

import selvevio.yamus.autoplay.R;

import com.fenvolia.taskerm.genericaction.GenericActionActivityForResultForIntent;
import com.fenvolia.taskerm.util.ErrorInfo;
import com.fenvolia.taskerm.util.ResultPair;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Stand-in for the map location picker (a map is a renderer this project doesn't rebuild): the
 * user enters the latitude, longitude and, when asked for, the radius in metres.
 */
public final class LocationPicker extends Activity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RADIUS = "radius";
    private static final String EXTRA_INITIAL = "initial";

    public static Single<ResultPair<PickedLocation, ErrorInfo>> pick(Context context, LocationPickerConfig config) {
        Intent intent = new Intent(context, LocationPicker.class).putExtra(EXTRA_TITLE, config.title)
                .putExtra(EXTRA_RADIUS, config.selectRadius).putExtra(EXTRA_INITIAL, config.initial);
        // The run's result is taken as a SuccessResult carrying the returned Intent. Any error,
        // including a failed cast, becomes a pair with no location and the error's message as the
        // ErrorInfo.
        return new GenericActionActivityForResultForIntent(intent).run(context).map(result -> {
            Intent data = (Intent) ((SuccessResult) result).getOutput();
            // Missing coordinates read as 0. The radius stays null unless the activity returned
            // one, which it does only when a radius was asked for.
            PickedLocation picked = new PickedLocation(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                    data.hasExtra("radius") ? data.getIntExtra("radius", 0) : null);
            return new ResultPair<PickedLocation, ErrorInfo>(picked, null);
        }).onErrorReturn(error -> new ResultPair<PickedLocation, ErrorInfo>(null, error::getMessage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Initial text such as "48.2, 16.4, 300" splits into trimmed parts that fill latitude,
        // longitude and radius in order. Parts beyond the shown fields are ignored.
        String[] initial = getIntent().getStringExtra(EXTRA_INITIAL) == null ? new String[0] : getIntent().getStringExtra(EXTRA_INITIAL).split(",");
        boolean withRadius = getIntent().getBooleanExtra(EXTRA_RADIUS, false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // There are two or three fields, so the three-entry hint array always covers them.
        EditText[] fields = new EditText[withRadius ? 3 : 2];
        int[] hints = {R.string.location_latitude, R.string.location_longitude, R.string.location_radius};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            fields[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (i < initial.length) {
                fields[i].setText(initial[i].trim());
            }
            layout.addView(fields[i]);
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(view -> {
            try {
                // These extra keys must match the ones pick reads.
                Intent data = new Intent().putExtra("latitude", Double.parseDouble(fields[0].getText().toString()))
                        .putExtra("longitude", Double.parseDouble(fields[1].getText().toString()));
                if (withRadius) {
                    data.putExtra("radius", Integer.parseInt(fields[2].getText().toString()));
                }
                setResult(RESULT_OK, data);
                finish();
            } catch (NumberFormatException e) {
                // Any unparsable field, the radius included, marks the latitude field with the
                // error and keeps the activity open.
                fields[0].setError(getString(R.string.location_invalid));
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
