/*
 * Text watcher that turns off the error state on a dialog's text input layout whenever its text
 * changes, so an error shown for earlier input disappears once the user edits the field.
 */
package com.ralverel.xygjx.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralverel.xygjx.databinding.DialogEditBinding;

public final class MusicSearchActivity$9 implements TextWatcher
{
    public final DialogEditBinding binding;
    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        binding.textInputLayout.setErrorEnabled(false);
    }

    public MusicSearchActivity$9(DialogEditBinding dialogeditbinding)
    {
        binding = dialogeditbinding;
    }
}
