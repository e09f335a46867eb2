/*
 * Shows a modal pop-up built from the dialog_recommend layout. Its download button passes the
 * click to a listener set by the caller. The window is sized to four fifths of the screen width,
 * and each creation sends a pv_exit_pop_up statistics event.
 */
package com.renrafen.sticker.lib.back;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.sticker.lib.R;

public class BackDialog extends Dialog {

  private static final String TAG = "BackDialog";
  private DialogInterface.OnClickListener mListener;
  /**
   * Read once from the system display metrics when the class is first loaded, not from this
   * dialog's context.
   */
  private static final int mWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

  public BackDialog(@NonNull Context context) {
    super(context, R.style.BaseDialog);

    setCancelable(true);
    // The back key dismisses the dialog, but a touch outside it does not.
    setCanceledOnTouchOutside(false);

    setupViews();
  }

  private void setupViews() {
    View v = getLayoutInflater().inflate(R.layout.dialog_recommend, null);
    v.findViewById(R.id.downloadBtn)
        .setOnClickListener(v1 -> {
          // The listener is read at click time, so one set after construction still fires; the
          // dialog does not dismiss itself here, so the listener must do it.
          if (mListener != null) {
            mListener.onClick(BackDialog.this, 0);
          }
        });
    setContentView(v);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window dialogWindow = getWindow();
    if (dialogWindow == null) {
      return;
    }
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // The division runs before the multiplication and drops the remainder: 1080 px gives 1080 / 5
    // * 4 = 864, and 1083 px also gives 864.
    lp.width = mWidth / 5 * 4;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(lp);
    Log.e(TAG, "onCreate:" + "pv_exit_pop_up ");
    StatisticalManager.getInstance().sendDefaultEvent(getContext(), "pv_exit_pop_up");
  }

  public BackDialog setDialogOnclickListener(DialogInterface.OnClickListener listener) {
    mListener = listener;
    return this;
  }
}
