/*
 * Formats text as it is typed against a mask in which '#' marks a user character and any other
 * character is a literal that the watcher adds; deletions are left alone.
 */
package com.welbetor.foodcard.CommonClass;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskWatcher implements TextWatcher {

    private final String mask;
    private boolean isRunning = false;
    private boolean isDeleting = false;

    public MaskWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        isDeleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isRunning || isDeleting) {
            return;
        }
        // append and insert fire this watcher again, and this flag turns that nested call into a
        // no-op.
        isRunning = true;

        int editLength = s.length();
        // Example with mask "##/##": at "12" the length is 2 and mask char 2 is '/', so it is
        // appended to give "12/"; at "123" the else branch inserts the '/' at index 2, giving
        // "12/3".
        if (editLength < mask.length()) {
            if (mask.charAt(editLength) != '#') {
                s.append(mask.charAt(editLength));
            } else if (editLength > 0 && mask.charAt(editLength - 1) != '#') {
                s.insert(editLength - 1, mask, editLength - 1, editLength);
            }
        }

        isRunning = false;
    }

}
