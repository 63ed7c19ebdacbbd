/*
 * Gets a server call's reply text on success, or the exception on failure.
 */
package org.cocos2dx.javascript.http;

public interface HttpListener {
    void success(String data);

    void fail(Exception e);
}
