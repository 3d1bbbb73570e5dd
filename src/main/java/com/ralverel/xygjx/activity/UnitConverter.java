package com.ralverel.xygjx.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The unit converters' shared form: one number field per unit. The field last touched is the source; typing in it
 * fills every other field (factor = size of the unit in the base unit).
 */
final class UnitConverter implements TextWatcher {
    private final ArrayList<EditText> fields = new ArrayList<>();
    private final double[] factors;
    private EditText source;
    private boolean updating;

    UnitConverter(LinearLayout container, String[] names, double[] factors, View.OnTouchListener touchListener) {
        this.factors = factors;
        for (String name : names) {
            TextInputLayout layout = new TextInputLayout(container.getContext());
            layout.setHint(name);
            TextInputEditText edit = new TextInputEditText(layout.getContext());
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edit.setOnTouchListener(touchListener);
            edit.addTextChangedListener(this);
            layout.addView(edit);
            container.addView(layout);
            fields.add(edit);
        }
        source = fields.get(0);
    }

    /** The touched field becomes the source; the touch is not consumed, so the field still gets focus. */
    boolean onTouch(View view) {
        if (view instanceof EditText) source = (EditText) view;
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) return;
        int from = fields.indexOf(source);
        double value;
        try {
            value = Double.parseDouble(source.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        updating = true;
        for (int i = 0; i < fields.size(); i++) {
            if (i == from) continue;
            double converted = value * factors[from] / factors[i];
            fields.get(i).setText(new BigDecimal(converted).round(new java.math.MathContext(10)).stripTrailingZeros().toPlainString());
        }
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
