/*
 * Three pager modes: the default, video only, or participants only.
 */
package us.zoom.contactscenter.fragment

enum class PagerOption {
    DEFAULT,
    VIDEO_ONLY,
    PARTICIPANTS_ONLY
}
