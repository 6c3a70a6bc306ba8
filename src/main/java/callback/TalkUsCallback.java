package callback;

import callbacks.TalkUsListener;

/**
 * TalkUsActivity as its list's listener.
 */
public interface TalkUsCallback extends TalkUsListener {
}
