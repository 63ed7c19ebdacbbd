/*
 * A parameterless callback with no result, run when the caller decides.
 */
package org.cocos2dx.javascript.listener;

public interface CallListener {
    void call();
}
