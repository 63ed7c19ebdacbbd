/*
 * Fixed web addresses of the user agreement, the privacy policy and the SDK privacy list.
 */
package org.cocos2dx.javascript;

public class Constants {
    public static final String USER_AGREEMENT = "http://cdn.example/cqjmz/user_agreement.html";
    public static final String PRIVACY_POLICY = "http://cdn.example/cqjmz/privacy_policy.html";
    public static final String PRIVACY_SDK = "http://cdn.example/cqjmz/privacy_sdk.html";
}
