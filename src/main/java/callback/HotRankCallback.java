package callback;

/**
 * The listener of HotRankItemAdapter; ItemClickListener hands a rank tap to it as the
 * HotRankingBooksFragment it is.
 */
public interface HotRankCallback {
}
