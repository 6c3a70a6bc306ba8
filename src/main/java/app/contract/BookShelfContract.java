package app.contract;

import app.view.BookRecommendView;

/**
 * The bookshelf presenter's contract: the shelf reaches it as a BookRecommendView (load, refresh or
 * sync, report removed books).
 */
public interface BookShelfContract extends BookRecommendView {
}
