/*
 * Singly linked cell: fixed value, mutable Object next; the String constructor stores a File.
 */
package app.ftp;

import java.io.File;

public final class Node {
    public final Object value;
    public Object next;

    public Node(String root) {
        value = new File(root);
    }

    public Node(Object value, Node next) {
        this.value = value;
        this.next = next;
    }
}
