package app.task2

import pointer.PointerInfo

class PagingState(
    val pages: List<PageEntry>,
    val anchorPosition: Int?,
    val config: PointerInfo,
    val leadingPlaceholderCount: Int
) {
    fun getPageForIndex(index: Int): PageEntry? {
        // Returns null when no page holds items, even if the page list is not empty.
        if (!pages.any { it.items.isNotEmpty() }) return null
        // Step through the pages, subtracting each page's size, until the index falls inside one.
        var offset = index - leadingPlaceholderCount
        var pageIdx = 0
        // The loop stops at the last page, so an index past the end maps to the last page.
        while (pageIdx < pages.lastIndex && offset > pages[pageIdx].items.lastIndex) {
            offset -= pages[pageIdx].items.size
            pageIdx++
        }
        // A negative offset means the index falls in the leading placeholders; the first page is
        // returned then.
        if (offset < 0) {
            return pages.first()
        }
        return pages[pageIdx]
    }

    override fun equals(other: Any?): Boolean {
        return other is PagingState &&
            pages == other.pages &&
            anchorPosition == other.anchorPosition &&
            config == other.config &&
            leadingPlaceholderCount == other.leadingPlaceholderCount
    }

    /**
     * Summing the hashes of the same fields equals compares keeps equal states' hashes equal.
     */
    override fun hashCode(): Int {
        return pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() +
            leadingPlaceholderCount.hashCode()
    }

    override fun toString(): String {
        return "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, " +
            "leadingPlaceholderCount=$leadingPlaceholderCount)"
    }
}
