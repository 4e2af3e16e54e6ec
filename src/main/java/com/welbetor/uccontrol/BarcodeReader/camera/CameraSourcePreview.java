package com.welbetor.uccontrol.BarcodeReader.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in: the scan screen's camera preview area. The camera is a device and nothing here drives
 * one; the view only holds its children (such as the GraphicOverlay) over its area.
 */
public class CameraSourcePreview extends FrameLayout {

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
