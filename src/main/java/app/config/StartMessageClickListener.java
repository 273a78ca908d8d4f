/*
 * Dialog button handler that opens the start message's primary intent string. It falls back to the
 * backup string only when the first AdUtils.startUri call returns false.
 */
package app.config;

import android.app.Activity;
import android.content.DialogInterface;

import app.util.AdUtils;

import com.talsalin.blockcraft3d.data.StartMessage;

public final class StartMessageClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final StartMessage message;

    public StartMessageClickListener(Activity activity, StartMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The backup call's own result is ignored, so if the backup also fails the click has no
        // effect.
        if (!AdUtils.startUri(this.activity, this.message.getPrimaryIntentStr())) {
            AdUtils.startUri(this.activity, this.message.getBackupIntentStr());
        }
    }
}
