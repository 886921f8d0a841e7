package com.ixberia.cmf.android

/**
 * These are keys containing arguments, that may be set as bundle arguments
 * on containers, transition-fragments or alike
 */
object ArgumentKeys {
    /**
     * The Container-ID, that may be injected via bundles to serve us with the
     * required information
     */
    const val BUNDLE_CONTAINER_ID_KEY = "containerId"

    /**
     * The Container-URL, that is used to access and provide the content
     */
    const val BUNDLE_CONTAINER_URL_KEY = "containerUrl"

    /**
     * Indicates, whether to refresh the container-data or not
     */
    const val BUNDLE_CONTAINER_REFRESH = "refresh"

    /**
     * The container's title as a string
     */
    const val BUNDLE_CONTAINER_TITLE_KEY = "containerTitle"

    /**
     * Decides, whether a toolbar must be hidden or shown.
     */
    const val BUNDLE_CONTAINER_HIDE_TOOL_BAR = "hideToolbar"

    /**
     * the transition-fragments URL
     */
    const val BUNDLE_TRANSITION_FRAGMENT_REF_URL_KEY = "transRefUrl"

    /**
     * The transition-fragments Container-ID
     */
    const val BUNDLE_TRANSITION_FRAGMENT_REF_CONTAINER_ID = "transRefContainerId"

    /**
     * The transition-fragments Block-ID
     */
    const val BUNDLE_TRANSITION_FRAGMENT_REF_BLOCK_ID = "transRefBlockId"

}
