/*
 * Declares two argument-free hooks, fired when a carousel card becomes active or inactive.
 */
package play.young.radio.adsinfo.applovin.carouselui.cards;

public interface InlineCarouselCardCallbacks
{
    void onCardActivated();
    void onCardDeactivated();
}
