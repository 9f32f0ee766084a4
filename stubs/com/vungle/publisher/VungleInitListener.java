// Stand-in for Vungle 5 (com.vungle.publisher.VungleInitListener), not served.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
