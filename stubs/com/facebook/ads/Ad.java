// Stand-in for Facebook Audience Network (com.facebook.ads.Ad), not served: an ad
// of the network, as the listeners receive it.
package com.facebook.ads;

public interface Ad {
}
