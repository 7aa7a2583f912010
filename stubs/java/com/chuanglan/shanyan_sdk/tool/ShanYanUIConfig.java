// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig): the
// look of the carrier auth page. No auth page is shown here, so it carries no settings.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
