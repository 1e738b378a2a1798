/* Stand-in for the banner ad SDK's sizes (see BannerView). */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
