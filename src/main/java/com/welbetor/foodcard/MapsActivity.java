/*
 * Shows a map screen. onCreate sets the layout, and Initialize places a single MapFragment in the
 * fragment_container view under the tag FRAGMENT_MAP and wires the toolbar back button to close
 * the activity. Setup errors are logged and the activity stays open.
 */
package com.welbetor.foodcard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.Fragment.MapFragment;

public class MapsActivity extends FragmentActivity {
    private final String TAG = getClass().getSimpleName().toUpperCase();

    private static GlobalVariable oVar;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);

        Initialize();
    }

    private void Initialize() {
        try {
            oVar = (GlobalVariable) getApplicationContext();
            fragmentManager = getSupportFragmentManager();
            // Begin a fragment transaction
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // After recreation the fragment manager may already hold the tagged map fragment;
            // removing it in the same transaction keeps just one map.
            Fragment fragment = fragmentManager.findFragmentByTag("FRAGMENT_MAP");
            if (fragment != null) {
                ft.remove(fragment);
            }

            ft.add(R.id.fragment_container, new MapFragment(), "FRAGMENT_MAP");
            ft.commit();
            ChangeStatusBarColor();
            ((ImageButton) findViewById(R.id.toolbarBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            // Any setup failure is only logged, leaving whatever was set up before it.
            Log.e(TAG, "Setup failed", e);
        }
    }

    private void ChangeStatusBarColor() {
    }
}
