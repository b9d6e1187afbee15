/*
 * Activity that the shared AcpManager works through. It registers itself with that manager and
 * forwards activity results and permission results to it.
 */
package com.sy.permission;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class AcpActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Acp.getInstance(this).getRequester().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is forced on every API level except 26 (O), and it is set before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE makes this window ignore touches, which pass to whatever window lies
        // behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Registered only on a fresh start. When the activity is recreated from saved state, the
        // manager is not given the new instance here.
        if (savedInstanceState == null) {
            Acp.getInstance(this).getRequester().setActivity(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receiving a new intent is registered again.
        Acp.getInstance(this).getRequester().setActivity(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Acp.getInstance(this).getRequester().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
