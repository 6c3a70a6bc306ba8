package callbacks;

/**
 * The search screen behind the history and suggestion lists; SearchClickListener hands a tapped
 * keyword to its searchWithKeyword.
 */
public interface SearchCallback {
}
