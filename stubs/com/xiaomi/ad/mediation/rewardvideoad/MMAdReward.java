// Stand-in for Xiaomi's mediation ad SDK (com.xiaomi.ad), an ad service that no registry serves:
// the reward a watched video earns.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
