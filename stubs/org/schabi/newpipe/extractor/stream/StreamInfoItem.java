/*
 * Stand-in for the NewPipe extractor's StreamInfoItem: a stream entry of a list (see InfoItem).
 */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
}
