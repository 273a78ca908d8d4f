/*
 * A star-rating dialog that cannot be cancelled and reports one integer to a RewardListener.
 * Picking stars hides the tip text and reveals a rate button; pressing that button dismisses the
 * dialog and passes the picked rate. The close button dismisses it and passes 0 instead. With a
 * null listener, both buttons only dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalin.blockcraft3d.R;
import com.talsalin.blockcraft3d.ui.StarView;

public final class RateDialog extends Dialog{
    public final String title;
    public final RewardListener listener;

    public RateDialog(Context context, String titleStr, RewardListener listener) {
        super(context);
        title = titleStr;
        this.listener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_star);

        // This local TextView shadows the title field; this.title is the string given to the
        // constructor.
        TextView title = findViewById(R.id.title);
        title.setText(this.title);

        StarView rateStars = findViewById(R.id.rate_stars);
        rateStars.setOnRateSelectedListener(new StarView.OnRateSelectedListener() {
            @Override
            public void onRateSelected(final int rate) {
                // The views are looked up on each selection, so the first pick hides the tip and
                // shows the button, and later picks repeat this harmlessly.
                TextView rateTips = findViewById(R.id.rate_tips);
                rateTips.setVisibility(View.GONE);

                TextView rateButton = findViewById(R.id.rate_button);
                rateButton.setVisibility(View.VISIBLE);

                // Each selection replaces the click listener, so the button reports the most
                // recent rate, e.g. picking 2 then 4 sends 4.
                rateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RateDialog.this.dismiss();
                        if(listener != null){
                            listener.onResult(rate);
                        }
                    }
                });
            }
        });

        ImageView closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateDialog.this.dismiss();
                if(listener != null){
                    // Closing reports 0, so the listener gets the same call shape for both ways
                    // out.
                    listener.onResult(0);
                }
            }
        });
    }
}
