/*
 * Shows a privacy-policy dialog from a custom layout and passes its two button clicks to the
 * caller's listener. The policy button leaves the dialog open. The confirm button dismisses the
 * dialog before calling privacypolicyConfirm, and since the dialog cannot be cancelled, confirming
 * is the only way to close it.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jq.pgdmx.bys.R;

public class PrivacyPolicyDialogUtil {

    public static void openAlertDialog(final Context context, final OnAlertDialogButtonClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,R.style.CustomDialog);

        View layout = LayoutInflater.from(context).inflate(R.layout.privacypolicy_senlin, null);
        dialogBuilder.setView(layout);
        // The back key and outside touches cannot close the dialog.
        dialogBuilder.setCancelable(false);

        Button goPrivacypolicy = layout.findViewById(R.id.goPrivacypolicy);
        Button confromBtn = layout.findViewById(R.id.confromBtn);
        AlertDialog alertDialog = dialogBuilder.create();
        goPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toPrivacypolicyUrl();
            }
        });

        confromBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                listener.privacypolicyConfirm();
            }
        });

        alertDialog.show();
    }
    /**
     * Both methods are called from button clicks, so they run on the UI thread.
     */
    public interface OnAlertDialogButtonClickListener {
        void toPrivacypolicyUrl();
        void privacypolicyConfirm();
    }
}
