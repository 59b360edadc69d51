// Stand-in for the ads SDK's request configuration; -1 means a tag is unset. The real ads service
// is not rebuilt here.
package adsdk;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfig {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxAdContentRating;
    public final List testDeviceIds;

    public RequestConfig(int childDirectedTag, int underAgeTag, String maxAdContentRating, List testDeviceIds) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = new ArrayList(testDeviceIds);
    }
}
