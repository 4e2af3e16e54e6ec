package com.welbetor.foodcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * The scan screen, started for a result (request code 2) with the extras AutoFocus and UseFlash.
 * It hands the scanned text back in the "Barcode" extra with RESULT_OK; back cancels.
 * <p>
 * Stand-in: the camera and the barcode detector are devices, and nothing here drives them. The
 * screen asks for the camera permission and shows the preview views (CameraSourcePreview,
 * GraphicOverlay); a detector delivers what it reads through onBarcodeDetected.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the camera there is nothing to scan with: the caller gets RESULT_CANCELED.
        if (requestCode == RC_HANDLE_CAMERA_PERM
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    /**
     * Where the detector hands in a barcode it has read: the text goes back to the caller.
     */
    public void onBarcodeDetected(String barcode) {
        Intent data = new Intent();
        data.putExtra("Barcode", barcode);
        setResult(RESULT_OK, data);
        finish();
    }
}
