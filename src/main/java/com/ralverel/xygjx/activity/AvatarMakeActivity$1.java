/*
 * Clears the save dialog's input error once the user starts editing, so a message shown for an
 * earlier name goes away on the first keystroke.
 */
package com.ralverel.xygjx.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralverel.xygjx.databinding.DialogSaveFileBinding;

public final class AvatarMakeActivity$1 implements TextWatcher {
    public final DialogSaveFileBinding val$binding;
    
    public AvatarMakeActivity$1(final DialogSaveFileBinding binding) {
        this.val$binding = binding;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // beforeTextChanged runs ahead of every change, so even deleting text hides the error.
        this.val$binding.textInputLayout.setErrorEnabled(false);
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
