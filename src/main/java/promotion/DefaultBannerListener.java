package promotion;

import com.zendatia.fungame.p.BannerPromote;

/**
 * The banner listener every screen sets; the banner raises nothing, so it has nothing to handle.
 */
public final class DefaultBannerListener implements BannerPromote.OnBannerListener {
}
