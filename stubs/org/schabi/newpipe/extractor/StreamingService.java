/*
 * Stand-in for the NewPipe extractor's StreamingService: only YouTube (id 0) exists, and its pages are read
 * by stream.StreamInfo.
 */
package org.schabi.newpipe.extractor;

public class StreamingService {

    private final int serviceId;

    StreamingService(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }
}
