package com.briteria.financial.net.response;

/**
 * A home banner: its picture and the page a tap opens.
 */
public class BannerResponse {
    /**
     * Both fields are only read here; no setter or constructor in this class fills them.
     */
    private String imageUrl;
    private String hotlinkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHotlinkUrl() {
        return hotlinkUrl;
    }
}
