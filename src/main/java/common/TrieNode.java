package common;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of a character trie: its children by character, its depth, and the value of a key that
 * ends here.
 */
public class TrieNode {
    public final char character;
    public final Map<Character, TrieNode> children = new HashMap<>();
    public int depth;
    public boolean terminal;
    public Object value;

    public TrieNode(char character) {
        this.character = character;
    }
}
