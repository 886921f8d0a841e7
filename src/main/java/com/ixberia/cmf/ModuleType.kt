package com.ixberia.cmf

/**
 * The module an entry point opens. News shows the referencing menu item's image above a block
 * container, Wiki adds the wiki navigation; Default adds nothing, and neither does Generic, which
 * a block container opened without a module type gets (its navigation argument's default).
 */
enum class ModuleType {
    Default,
    Generic,
    News,
    Wiki
}
