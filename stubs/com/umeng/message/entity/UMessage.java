package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng push's message (com.umeng.message.entity.UMessage): the notification's
 * title and text, its custom content and its extra key/value pairs.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
