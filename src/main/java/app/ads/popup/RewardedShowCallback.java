/*
 * Passed to the loaded ad by RewardedAdManager.showAd, it turns the ad's two closing callbacks
 * into a single ShowCallback result. A null callback makes both callbacks do nothing.
 */
package app.ads.popup;

import a.c.b.b.a.l;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RewardedShowCallback extends l {
   public final RewardedAdManager.ShowCallback callback;
   public final Ref.BooleanRef rewardedFlag;

   public RewardedShowCallback(RewardedAdManager.ShowCallback callback, Ref.BooleanRef rewarded) {
      super();
      this.callback = callback;
      this.rewardedFlag = rewarded;
   }

   @Override
   public void b(a.c.b.b.a.a_2 error) {
      Intrinsics.checkNotNullParameter(error, "error");
      RewardedAdManager.ShowCallback resultCallback = this.callback;
      if (resultCallback != null) {
         // A failure to show reports false with the error's a_5 value.
         resultCallback.onResult(false, error.a_5);
      }

   }

   @Override
   public void a() {
      RewardedAdManager.ShowCallback resultCallback = this.callback;
      if (resultCallback != null) {
         // The flag is read at this moment, so a reward only counts if its listener ran before
         // this callback.
         boolean rewarded = this.rewardedFlag.element;
         resultCallback.onResult(rewarded, rewarded ? 0 : -1);
      }

   }
}
