package com.welbetor.uccontrol.PickerUI.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the picker layout (pickerui), one pickerui_item row per choice.
 */
public class PickerUIListView extends ListView {

    public PickerUIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
