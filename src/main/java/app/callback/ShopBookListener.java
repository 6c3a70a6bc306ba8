package app.callback;

/**
 * The store page behind a banner's ImageAdapter; BannerClickListener opens the banner's book from it.
 */
public interface ShopBookListener {
}
