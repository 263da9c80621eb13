// Stand-in for the Pinduoduo feed ad SDK (feedsdk), written from the calls of this project; not the vendor's code.
package com.feedsdk.core.ad.model;

import java.util.List;

/** The material of a feed ad; getTemplateId() names its layout ("2.9.1" large, "2.9.2" small, "3.9.1" group). */
public interface AdData {
    String getTitle();

    String getDescription();

    String getActionText();

    String getIconUrl();

    String getSource();

    String getTemplateId();

    List<String> getImageList();
}
