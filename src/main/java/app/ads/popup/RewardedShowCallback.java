package app.ads.popup;

import a.c.b.b.a.l;

/**
 * Turns the end of a full-screen show into a single ShowCallback call. A null callback drops the
 * result.
 */
public final class RewardedShowCallback extends l {
   public final RewardedAdManager.ShowCallback callback;
   public final f.e.b.b_2 rewardedFlag;

   public RewardedShowCallback(RewardedAdManager.ShowCallback callback, f.e.b.b_2 rewarded) {
      super();
      this.callback = callback;
      this.rewardedFlag = rewarded;
   }

   @Override
   public void b(a.c.b.b.a.a_2 error) {
      f.e.b.a_2.c(error, "error");
      RewardedAdManager.ShowCallback resultCallback = this.callback;
      if (resultCallback != null) {
         resultCallback.onResult(false, error.a_5);
      }

   }

   @Override
   public void a() {
      RewardedAdManager.ShowCallback resultCallback = this.callback;
      if (resultCallback != null) {
         boolean rewarded = this.rewardedFlag.k;
         // The flag is read when the ad closes. 0 means rewarded, -1 means closed without reward.
         resultCallback.onResult(rewarded, rewarded ? 0 : -1);
      }

   }
}
