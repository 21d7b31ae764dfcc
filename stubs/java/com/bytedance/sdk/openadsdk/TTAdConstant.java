// Stand-in for Pangle's TTAdConstant: the interaction types and show scenes the app names.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;

    /**
     * Just one scene here; Pangle's enum has more.
     */
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
