package callback;

import callbacks.TalkErrorListener;

/**
 * TalkErrorActivity as its list's listener.
 */
public interface TalkErrorCallback extends TalkErrorListener {
}
