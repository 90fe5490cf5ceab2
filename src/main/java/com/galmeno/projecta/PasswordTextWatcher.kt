/*
 * Copies the password field's text into the layout's helper text, formatted by
 * userFriendlyDisplay. This happens only while the field's transformation method is
 * HideReturnsTransformationMethod, meaning the characters are shown.
 */
package com.galmeno.projecta

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod

import com.google.android.material.textfield.TextInputLayout
import com.galmeno.projecta.misc.userFriendlyDisplay

internal class PasswordTextWatcher(private val myPasswordTextInputLayout: TextInputLayout) : TextWatcher {
    /**
     * Here s still holds the text before the edit, so a stale value is written first and then
     * replaced in onTextChanged. A null s turns into the text "null".
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if(myPasswordTextInputLayout.editText?.transformationMethod is HideReturnsTransformationMethod){
            myPasswordTextInputLayout.helperText = userFriendlyDisplay(s.toString())
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (myPasswordTextInputLayout.editText?.transformationMethod is HideReturnsTransformationMethod) {
            myPasswordTextInputLayout.helperText = userFriendlyDisplay(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
