package callback;

/**
 * Told by AppTagAdapter when a tag is tapped; the tapped tag is already in
 * AppTagAdapter.selectedTag.
 */
public interface TagCallback {
    void onTagSelected();
}
