/*
 * Handles express ad load results for TeamActivity. An error clears mExpressContainer, and a null
 * or empty list is ignored. Otherwise the first ad is stored in mExpressAd, given its listeners,
 * then rendered.
 */
package cn.garnetor.richcat.mvp.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class TeamExpressAdListener implements TTAdNative.NativeExpressAdListener {
  final TeamActivity team;

  TeamExpressAdListener(TeamActivity team) {
    this.team = team;
  }

  @Override
  public void onError(int code, String message) {
    try {
      team.mExpressContainer.removeAllViews();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    if (ads == null || ads.size() == 0) {
      return;
    }
    team.mExpressAd = ads.get(0);
    team.bindAdListeners(team.mExpressAd);
    team.mExpressAd.render();
  }
}
