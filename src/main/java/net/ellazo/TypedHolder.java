/*
 * Holds one value whose kind depends on type. The one-argument constructor makes a header ArrayMap
 * for type 1, a trie root for type 2, and a Gson instance for any other type. The two-argument
 * constructor stores whatever it is given. insertTrieEntry expects the trie root, toString expects
 * a String for type 3, and ApiClient reads the Gson instance from sharedInstance.
 */
package net.ellazo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.GsonBuilder;

import java.util.Map;

import common.TrieNode;

/**
 * Holds a value chosen by type: 0 a Gson instance, 1 a header map, 2 the root of a character trie,
 * 3 a string.
 */
public class TypedHolder {

    public final int type;
    public Object value;

    /**
     * Created on first use by ApiClient.backupPosts with type 0, so it holds Gson.
     */
    public static TypedHolder sharedInstance;

    public TypedHolder(int type) {
        this.type = type;
        if (type != 1) {
            if (type != 2) {
                this.value = new GsonBuilder().create();
            } else {
                this.value = new TrieNode(' ');
            }
        } else {
            this.value = new ArrayMap();
        }
    }

    /**
     * Walks the key one character at a time from the root and creates missing children, each one
     * level deeper than its parent. The last node is marked terminal and stores the value, and a
     * repeated key overwrites the earlier value. Inserting "ab" and then "ac" shares the node for
     * 'a' and adds 'b' and 'c' under it. A null or empty key is ignored. The value must be a
     * TrieNode.
     */
    public void insertTrieEntry(String key, Object value) {
        TrieNode next;
        if (key == null) {
            return;
        }
        char[] charArray = key.toCharArray();
        int i = 0;
        if (charArray.length < 1) {
            return;
        }
        TrieNode node = (TrieNode) this.value;
        while (i < charArray.length) {
            char c = charArray[i];
            TrieNode child = node.children.get(c);
            if (child == null) {
                next = new TrieNode(c);
                next.depth = node.depth + 1;
                node.children.put(c, next);
            } else {
                next = child;
            }
            i++;
            node = next;
        }
        node.terminal = true;
        node.value = value;
    }

    public String extractOrigin(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) ? "" : uri.getScheme() + "://" + uri.getAuthority();
        }
        return url;
    }

    public String toString() {
        int i = this.type;
        if (i != 1) {
            if (i != 3) {
                return super.toString();
            }
            // Wraps the stored string in angle brackets, so "x" prints as "<x>".
            return "<" + ((String) this.value) + ">";
        }
        StringBuilder s = new StringBuilder("HttpHeaders{mHeaders=");
        s.append((Map) this.value);
        s.append('}');
        return s.toString();
    }

    public TypedHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }
}
