/*
 * Wraps the barcode capture layout in typed fields. inflate builds
 * R.layout.activity_barcode_capture, and bind checks for the overlay and the preview before
 * building the holder, throwing with the resource name of the first absent one. The LinearLayout
 * root serves twice, as rootView and as content.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.BarcodeReader.camera.CameraSourcePreview;
import com.welbetor.uccontrol.BarcodeReader.camera.GraphicOverlay;

/**
 * Typed handles to R.layout.activity_barcode_capture. The camera preview and graphic overlay come
 * from the com.welbetor.uccontrol camera package.
 */
public final class ActivityBarcodeCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind stores the root itself here, so content and getRoot() return the same
   * view.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview preview;

  private ActivityBarcodeCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull GraphicOverlay graphicOverlay,
      @NonNull CameraSourcePreview preview) {
    this.rootView = rootView;
    this.content = content;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but stays detached. addView below attaches it when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_barcode_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeCaptureBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast cannot break to the error path, so a root that is not a LinearLayout throws
      // ClassCastException before either lookup.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.graphicOverlay;
      // The overlay is checked before the preview, so when both are absent the message names
      // graphicOverlay.
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      // The lookup casts to CameraSourcePreview, so a view of another class with this ID throws
      // ClassCastException rather than the missing-ID error.
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      return new ActivityBarcodeCaptureBinding((LinearLayout) rootView, content, graphicOverlay,
          preview);
    }
    // For an absent preview the name has the form package:id/preview, appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
