package cn.sharesdk.onekeyshare;

/** Stand-in for ShareSDK's OnekeyShareTheme: the look of the share page (no effect here). */
public enum OnekeyShareTheme {
    CLASSIC
}
