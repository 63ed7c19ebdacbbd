/*
 * Collects e_2 callbacks on a Stack; flush calls c() on each one, then empties the stack.
 */
package app.stack;

import com.alipay.sdk.m.x.e_2;

import java.util.Stack;

public class ActionStack {
    public Stack<e_2> items = new Stack<>();

    /**
     * 依次处理栈中所有元素后清空
     */
    public void flush() {
        if (isEmpty()) return;

        // Iterating a Stack runs from the first pushed item to the last, unlike pop, which takes
        // the most recent.
        for (e_2 cb : items) {
            cb.c();
        }
        items.clear();
    }

    public void push(e_2 callback) {
        items.push(callback);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public e_2 pop() {
        return items.pop();
    }

}
