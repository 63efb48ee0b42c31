/*
 * Callback that receives a selected Emoji.
 */
package us.zoom.contactscenter.emoji;

public interface EmojiSelectListener {
    void onEmojiSelected(Emoji emoji);
}
