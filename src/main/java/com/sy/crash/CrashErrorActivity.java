/*
 * Shows a crash screen built from a configuration carried in the launching intent, and can copy
 * the error report to the clipboard. onCreate first makes sure an AppCompat-compatible theme is in
 * effect, then inflates the layout and sets up two buttons and an image from CaocConfig. The first
 * button gets the restart label and a RestartClickListener only when the restart flag is on and a
 * restart activity class is set; otherwise it gets a CloseClickListener. The details button is
 * hidden unless details are enabled.
 */
package com.sy.crash;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.sy.base.R;

import unnamed.RestartClickListener;
import unnamed.CloseClickListener;
import unnamed.ErrorDetailsClickListener;

public final class CrashErrorActivity extends AppCompatActivity {

  @SuppressLint("PrivateResource") @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reads the current theme's AppCompatTheme attributes only to check whether one of them is
    // present.
    final TypedArray array = this.obtainStyledAttributes(R.styleable.AppCompatTheme);

    // Fall back to an AppCompat theme when the current one defines no action bar attribute
    if (!array.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
      // Has to run before setContentView below, because views inflated later take their styling
      // from the theme in effect at that point.
      setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
    }

    // Recycled right after the single check, so the array must not be read past this line.
    array.recycle();

    setContentView(R.layout.activity_crash_default_error);

    final Button restartButton = (Button) findViewById(R.id.btn_restart);
    // Every button and image choice below comes from this config, so what the screen shows depends
    // on the intent that started the activity.
    final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
    if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
      restartButton.setText(R.string.customactivityoncrash_error_activity_restart_app);
      restartButton.setOnClickListener(new RestartClickListener(this, config));
    } else {
      // Without a restart, the button keeps the text set in the layout and only its listener
      // differs.
      restartButton.setOnClickListener(new CloseClickListener(this, config));
    }

    final Button moreInfoButton = (Button) findViewById(R.id.btn_more_info);
    if (config.isShowErrorDetails()) {
      moreInfoButton.setOnClickListener(new ErrorDetailsClickListener(this));
    } else {
      // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
      moreInfoButton.setVisibility(View.GONE);
    }

    final Integer defaultErrorActivityDrawableId = config.getErrorDrawable();
    final ImageView errorImageView = (ImageView) findViewById(R.id.iv_crash_error);
    // A null id leaves whatever image the layout declares for this view.
    if (defaultErrorActivityDrawableId != null) {
      errorImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), defaultErrorActivityDrawableId, getTheme()));
    }

  }

  public static void copyErrorDetailsToClipboard(CrashErrorActivity activity) {
    // Static, so it works from any holder of the activity; the details are rebuilt from that
    // activity's own intent on each call.
    String errorInformation =  CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent());

    ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // getSystemService may return null, in which case nothing is copied and no error is reported.
    if (manager != null) {
      ClipData clipData = ClipData.newPlainText(activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errorInformation);
      manager.setPrimaryClip(clipData);
    }
  }
}
