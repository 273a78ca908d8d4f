/*
 * A dialog that cannot be cancelled, with one OK button; pressing it dismisses the dialog and then
 * runs the callback given at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsalin.blockcraft3d.R;

public final class InterstitialDialog extends Dialog {
    public final Runnable callback;

    public InterstitialDialog(Context context, Runnable callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Back presses and outside taps cannot close it, so leaving through the UI means pressing
        // OK.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.dialog_back);

        TextView okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissal comes before the callback, and a null callback would throw here after
                // the dialog is already dismissed.
                InterstitialDialog.this.dismiss();
                InterstitialDialog.this.callback.run();
            }
        });
    }
}
