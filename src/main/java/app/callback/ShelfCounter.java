package app.callback;

/**
 * The shelf that owns a RecommendAdapter: told when the number of checked books changes.
 */
public interface ShelfCounter {
    void notifyShelfSizeChanged();
}
