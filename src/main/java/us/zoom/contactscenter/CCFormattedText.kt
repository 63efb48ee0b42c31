/*
 * Describes one styled run of text, covering inline styles, links, emoji, headers, indents, quotes
 * and lists; runs chain through nextFormatText into a singly linked sequence.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCFormatedFontSize
import us.zoom.contactscenter.data.ICCFormatedListType

/**
 * As a data class, equals, hashCode and toString recurse along nextFormatText, so their cost grows
 * with the length of the chain.
 */
data class CCFormattedText(
    val text: String? = null,

    // 是否有其他属性
    val hasAttribute: Boolean = false,

    val color: String? = null,

    val backgroundColor: String? = null,

    val fontSize: ICCFormatedFontSize? = ICCFormatedFontSize.ICCFormatedFontSizeDefault,

    val isBold: Boolean = false,

    val isUnderline: Boolean = false,

    val isItalic: Boolean = false,

    val isStrikethrough: Boolean = false,

    val isLink: Boolean = false,

    val linkUrl: String? = null,

    val isEmoji: Boolean = false,

    val isIndent: Boolean = false,

    val isHeader: Boolean = false,

    val headerType: Int = 0,

    // 缩进
    val indentCont: Int = 0,

    val isQuote: Boolean = false,

    val isList: Boolean = false,

    val listType: ICCFormatedListType? = ICCFormatedListType.ICCFormatedListNone,

    val nextFormatText: CCFormattedText? = null
) : Serializable {
}
