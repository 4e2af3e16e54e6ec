package com.welbetor.uccontrol.BarcodeReader.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in: the layer over the scan screen's camera preview. With no camera driven here there is
 * nothing to draw on it; it is a plain view.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
