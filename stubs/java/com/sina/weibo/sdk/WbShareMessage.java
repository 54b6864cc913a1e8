// Stand-in for the Sina Weibo share SDK, which is not served: one post handed to Weibo.
package com.sina.weibo.sdk;

public class WbShareMessage {
    public String title;
    public String text;
    public String url;
    public byte[] thumbData;
}
