/*
 * Lists what a channel SDK must offer: setup, banner, native and rewarded-video ads,
 * anti-addiction, login and logout, payment, role data and exit. AndroidSDKManager itself calls
 * only Init, right after it builds the SDK; other callers reach an instance through getAndroidSDK.
 */
package com.teltevan.sdk.api;

import android.os.Bundle;

/**
 * What the game asks of a channel's SDK. Each channel implements it in a class
 * com.teltevan.sdk.sdk_&lt;channel&gt;.TeltevanSDK&lt;channel&gt; that extends {@link AndroidSDKBase}.
 */
public interface IAndroidSDK {
    /**
     * Takes the bundle from the activity's onCreate, which is null on a first start.
     */
    void Init(Bundle savedInstanceState);

    void InitChannelSDK();

    void InitAdService(String appID, String oauth2ClientId, boolean isDebugMode);

    void LoadBannerAd(String adId);

    void ShowBannerAd();

    void RemoveBannerAd();

    void LoadNativeAd(String adId, int adWidth, int adHeight);

    void ShowNativeAd(String adId, int adWidth, int adHeight);

    void RemoveNativeAd();

    void LoadRewardedVideo(String adId);

    void ShowRewardedVideo(String uid, String adId);

    void StartAntiAddiction(String channelUserId);

    void DoChannelAction(String action);

    void Login(String accessToken);

    void Logout();

    /**
     * Every value, amounts included, arrives as a string and is told apart only by its position.
     */
    void Pay(String chargeId, String customInfo, String parametersJson, String signatures, String productInfo,
            String extraBeanInfo, String gameOrderId, String realAmount, String gameCoin, String notifyUrl,
            String sdkOrderId, String ext1, String ext2, String ext3, String ext4, String ext5, String ext6);

    void UpdateRoleData(String playerId, String playerName, String playerLevel, String serverId,
            String serverName, String extra1, String extra2, String guildName, String guildMember,
            String createTime, String extra3);

    void Exit();
}
