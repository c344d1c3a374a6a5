// Stand-in for Umeng Share (com.umeng.socialize), written for this app from its callers; not the vendor's code.
package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng Share's SHARE_MEDIA: the platforms this app names, with the name its share
 * board shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), SINA("新浪微博"), QQ("QQ"), QZONE("QQ空间"),
    MORE("更多"), SMS("短信"), EMAIL("邮件"), FLICKR("Flickr"), FOURSQUARE("Foursquare"), TUMBLR("Tumblr"),
    POCKET("Pocket"), PINTEREST("Pinterest"), INSTAGRAM("Instagram"), GOOGLEPLUS("Google+"), YNOTE("有道云笔记"),
    EVERNOTE("印象笔记");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
