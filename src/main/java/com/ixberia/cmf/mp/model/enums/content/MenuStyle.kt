package com.ixberia.cmf.mp.model.enums.content

/**
 * How a menu item is drawn. id is the RecyclerView view type of the style.
 */
enum class MenuStyle(val id: Int) {
    DEFAULT(0),
    CARD(1),
    CARD_BANNER(2),
    WIKI_TOP_MENU(3),
    GROUP(4),
    MODULE(5),
    NEWS(6),
    SIMPLE(7),
    PROGRESS(8),
    PROGRESS_SIMPLE(9),
    TRANSACTION(10);

    /** The style with the given id; throws NoSuchElementException for an unknown id. */
    fun getById(id: Int) = entries.first { it.id == id }
}
